/*
 * Connects PersonalBaseInfoActivity to a PersonalBaseInfoPresenter from PersonalBaseInfoModule. A
 * Builder must be given the module and the ApplicationComponent, and build() validates them and
 * runs initialize. inject then reads the presenter from the provider that initialize stored.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.PersonalBaseInfoModule;
import com.peltanix.science.injector.modules.PersonalBaseInfoModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.me.talent.PersonalBaseInfoActivity;
import com.peltanix.science.ui.me.talent.PersonalBaseInfoPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerPersonalBaseInfoComponent implements PersonalBaseInfoComponent {
  // One presenter per component: DoubleCheck calls the module factory on the first get() and
  // returns that result afterwards, under a lock so that concurrent first calls do not create two.
  private Provider<PersonalBaseInfoPresenter> provideDetailPresenterProvider;

  private DaggerPersonalBaseInfoComponent(PersonalBaseInfoModule personalBaseInfoModuleParam,
      ApplicationComponent applicationComponent) {

    initialize(personalBaseInfoModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Runs only from the constructor, so the provider field is set before any inject call can reach
  // it.
  private void initialize(final PersonalBaseInfoModule personalBaseInfoModuleParam,
      final ApplicationComponent applicationComponent) {

    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            PersonalBaseInfoModule_ProvideDetailPresenterFactory.create(personalBaseInfoModuleParam));
  }

  @Override
  public void inject(PersonalBaseInfoActivity personalBaseInfoActivity) {
    injectPersonalBaseInfoActivity(personalBaseInfoActivity);
  }

  private PersonalBaseInfoActivity injectPersonalBaseInfoActivity(
      PersonalBaseInfoActivity instance) {
    // The presenter is obtained before the call, so a module factory that throws leaves the
    // activity untouched.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private PersonalBaseInfoModule personalBaseInfoModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder personalBaseInfoModule(PersonalBaseInfoModule personalBaseInfoModule) {
      // Rejects null with NullPointerException here rather than deferring it to build().
      this.personalBaseInfoModule = Preconditions.checkNotNull(personalBaseInfoModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public PersonalBaseInfoComponent build() {
      // Leaving either setter uncalled makes build() throw IllegalStateException, and no component
      // is created.
      Preconditions.checkBuilderRequirement(personalBaseInfoModule, PersonalBaseInfoModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPersonalBaseInfoComponent(personalBaseInfoModule, applicationComponent);
    }
  }
}
