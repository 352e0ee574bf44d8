/*
 * Gives MyFollowJournalActivity its presenter from a MyFollowJournalModule. A Builder collects the
 * module and an ApplicationComponent, rejecting null for each. Build refuses to continue until
 * both are present. Construction runs initialize once, replacing the module's factory with a
 * memoized provider. Each inject call then reads that provider and passes the presenter to the
 * shared base-activity members injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.MyFollowJournalModule;
import com.peltanix.science.injector.modules.MyFollowJournalModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.follow.MyFollowJournalPresenter;
import com.peltanix.science.ui.follow.MyFollowJournalActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for MyFollowJournalActivity, injecting its presenter through the activity injector.
 */
public final class DaggerMyFollowJournalComponent implements MyFollowJournalComponent {
  /**
   * Holds at most one MyFollowJournalPresenter per component, because DoubleCheck remembers the
   * result of the first get.
   */
  private Provider<MyFollowJournalPresenter> provideDetailPresenterProvider;

  private DaggerMyFollowJournalComponent(
      MyFollowJournalModule myFollowJournalModuleParam, ApplicationComponent applicationComponentParam) {

    initialize(myFollowJournalModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final MyFollowJournalModule myFollowJournalModuleParam,
      final ApplicationComponent applicationComponentParam) {

    // The factory is built around the module instance passed to the Builder, so the presenter
    // comes from that specific module object.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(MyFollowJournalModule_ProvideDetailPresenterFactory.create(myFollowJournalModuleParam));
  }

  @Override
  public void inject(MyFollowJournalActivity myFollowJournalActivity) {
    injectMyFollowJournalActivity(myFollowJournalActivity);
  }

  private MyFollowJournalActivity injectMyFollowJournalActivity(MyFollowJournalActivity instance) {
    // Nothing is created here beyond the first call; later injections reuse the cached presenter.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, this.provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MyFollowJournalModule myFollowJournalModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder myFollowJournalModule(MyFollowJournalModule myFollowJournalModule) {
      this.myFollowJournalModule = Preconditions.checkNotNull(myFollowJournalModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public MyFollowJournalComponent build() {
      // A skipped setter causes IllegalStateException naming MyFollowJournalModule or
      // ApplicationComponent, so no half-configured component can exist.
      Preconditions.checkBuilderRequirement(myFollowJournalModule, MyFollowJournalModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMyFollowJournalComponent(myFollowJournalModule, applicationComponent);
    }
  }
}
