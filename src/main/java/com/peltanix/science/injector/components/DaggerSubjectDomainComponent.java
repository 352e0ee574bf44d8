/*
 * Wires a SubjectDomainActivity to its SubjectDomainPresenter. builder() collects a
 * SubjectDomainModule and an ApplicationComponent, build() checks that both are present, and
 * inject() then places the presenter on the activity. DoubleCheck makes the presenter a single
 * instance per component: it is created on the first get() and reused afterwards.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.SubjectDomainModule;
import com.peltanix.science.injector.modules.SubjectDomainModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.me.domain.SubjectDomainActivity;
import com.peltanix.science.ui.me.domain.SubjectDomainPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
* 主题-领域 {@link SubjectDomainComponent}
*/
public final class DaggerSubjectDomainComponent implements SubjectDomainComponent {
  /**
   * Assigned only by initialize, which runs in the constructor before any inject call can reach
   * it.
   */
  private Provider<SubjectDomainPresenter> provideDetailPresenterProvider;

  private DaggerSubjectDomainComponent(
      SubjectDomainModule subjectDomainModuleParam, ApplicationComponent applicationComponent) {

    initialize(subjectDomainModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final SubjectDomainModule subjectDomainModuleParam,
      final ApplicationComponent applicationComponent) {
    // The factory calls into the module; the DoubleCheck wrapper makes creation lazy and keeps the
    // result, so a second inject on this component reuses the first presenter.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            SubjectDomainModule_ProvideDetailPresenterFactory.create(subjectDomainModuleParam));
  }

  @Override
  public void inject(SubjectDomainActivity subjectDomainActivity) {
    injectSubjectDomainActivity(subjectDomainActivity);
  }

  private SubjectDomainActivity injectSubjectDomainActivity(SubjectDomainActivity instance) {
    // Obtains the shared presenter and passes it, along with the instance, to the base activity's
    // members injector.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SubjectDomainModule subjectDomainModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder subjectDomainModule(SubjectDomainModule subjectDomainModule) {
      this.subjectDomainModule = Preconditions.checkNotNull(subjectDomainModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Both requirements are checked before construction; a missing one raises
     * IllegalStateException naming the module or component class.
     */
    public SubjectDomainComponent build() {
      Preconditions.checkBuilderRequirement(subjectDomainModule, SubjectDomainModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSubjectDomainComponent(subjectDomainModule, applicationComponent);
    }
  }
}
