/*
 * Supplies a SubjectSelectionHomeActivity with a SubjectSeletionHomePresenter built by
 * SubjectSeletionHomeModule. Callers use it in this order: builder(),
 * subjectSeletionHomeModule(...), applicationComponent(...), build(), then inject(activity). The
 * presenter provider is created once per component and memoized by DoubleCheck, so every activity
 * injected through the same component receives the same presenter.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.SubjectSeletionHomeModule;
import com.peltanix.science.injector.modules.SubjectSeletionHomeModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.found.SubjectSelectionHomeActivity;
import com.peltanix.science.ui.found.SubjectSeletionHomePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
* 发现-专题主页 {@link SubjectSeletionHomeComponent}
*/
public final class DaggerSubjectSeletionHomeComponent implements SubjectSeletionHomeComponent {
  /**
   * Never reassigned after initialize; every injection reads it.
   */
  private Provider<SubjectSeletionHomePresenter> provideDetailPresenterProvider;

  private DaggerSubjectSeletionHomeComponent(
      SubjectSeletionHomeModule subjectSeletionHomeModuleParam, ApplicationComponent applicationComponent) {

    initialize(subjectSeletionHomeModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final SubjectSeletionHomeModule subjectSeletionHomeModuleParam,
      final ApplicationComponent applicationComponent) {
    // Example: inject(a) then inject(b) on one component makes the module factory run once, and a
    // and b share that one presenter.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            SubjectSeletionHomeModule_ProvideDetailPresenterFactory.create(
                subjectSeletionHomeModuleParam));
  }

  @Override
  public void inject(SubjectSelectionHomeActivity mSubjectSelectionHomeActivity) {
    // Delegates to the private helper, whose returned instance is the same object passed in.
    injectSubjectSelectionHomeActivity(mSubjectSelectionHomeActivity);
  }

  private SubjectSelectionHomeActivity injectSubjectSelectionHomeActivity(
      SubjectSelectionHomeActivity instance) {
    // DoubleCheck locks only around the first creation; later get() calls return the cached value.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SubjectSeletionHomeModule subjectSeletionHomeModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Null is rejected at once with NullPointerException instead of failing later in build().
     */
    public Builder subjectSeletionHomeModule(SubjectSeletionHomeModule subjectSeletionHomeModule) {
      this.subjectSeletionHomeModule = Preconditions.checkNotNull(subjectSeletionHomeModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public SubjectSeletionHomeComponent build() {
      Preconditions.checkBuilderRequirement(subjectSeletionHomeModule, SubjectSeletionHomeModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSubjectSeletionHomeComponent(
          subjectSeletionHomeModule, applicationComponent);
    }
  }
}
