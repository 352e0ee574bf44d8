/*
 * Injects a PersonalFragmentPresenter into PersonalInfoFragment. builder() receives a
 * PersonalFragmentModule and an ApplicationComponent, and build() checks them. The component then
 * holds one caching provider over the module's factory, and every inject call passes that
 * provider's presenter, with the fragment, to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.PersonalFragmentModule;
import com.peltanix.science.injector.modules.PersonalFragmentModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.me.PersonalFragmentPresenter;
import com.peltanix.science.ui.me.PersonalInfoFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerPersonalFragmentComponent implements PersonalFragmentComponent {
  // Because of DoubleCheck, injecting two fragments through one component gives both the same
  // presenter; a second component has a separate cache.
  private Provider<PersonalFragmentPresenter> provideDetailPresenterProvider;

  private DaggerPersonalFragmentComponent(PersonalFragmentModule personalFragmentModuleParam,
      ApplicationComponent applicationComponent) {

    initialize(personalFragmentModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final PersonalFragmentModule personalFragmentModuleParam,
      final ApplicationComponent applicationComponent) {

    // Creating the factory does not yet call the module; that happens on the first get() during
    // inject.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            PersonalFragmentModule_ProvideDetailPresenterFactory.create(
                personalFragmentModuleParam));
  }

  @Override
  public void inject(PersonalInfoFragment personalInfoFragment) {
    injectPersonalInfoFragment(personalInfoFragment);
  }

  private PersonalInfoFragment injectPersonalInfoFragment(PersonalInfoFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    /**
     * Stays null until the setter runs; build() rejects it in that state.
     */
    private PersonalFragmentModule personalFragmentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Null throws NullPointerException here, before build() is reached.
     */
    public Builder personalFragmentModule(PersonalFragmentModule personalFragmentModule) {
      this.personalFragmentModule = Preconditions.checkNotNull(personalFragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public PersonalFragmentComponent build() {
      // Either value unset aborts build() with IllegalStateException, with the module checked
      // first, so no half-wired component is returned.
      Preconditions.checkBuilderRequirement(personalFragmentModule, PersonalFragmentModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPersonalFragmentComponent(personalFragmentModule, applicationComponent);
    }
  }
}
