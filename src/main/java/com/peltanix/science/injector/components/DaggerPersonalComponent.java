/*
 * Supplies PersonalInfoActivity with a PersonalPresenter made by PersonalModule. Usage runs
 * builder(), both setters, build(), then inject. inject reads a provider wrapped in DoubleCheck,
 * which is created as the component is constructed.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.PersonalModule;
import com.peltanix.science.injector.modules.PersonalModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.me.PersonalInfoActivity;
import com.peltanix.science.ui.me.PersonalPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerPersonalComponent implements PersonalComponent {
  // After the first successful get() this yields the same PersonalPresenter every time for this
  // component; a separately built component keeps its own cache.
  private Provider<PersonalPresenter> provideDetailPresenterProvider;

  private DaggerPersonalComponent(PersonalModule personalModuleParam,
      ApplicationComponent applicationComponent) {

    initialize(personalModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final PersonalModule personalModuleParam,
      final ApplicationComponent applicationComponent) {

    this.provideDetailPresenterProvider =
        DoubleCheck.provider(PersonalModule_ProvideDetailPresenterFactory.create(personalModuleParam));
  }

  @Override
  public void inject(PersonalInfoActivity personalInfoActivity) {
    injectPersonalInfoActivity(personalInfoActivity);
  }

  // Each inject call goes through here and fetches from the cached provider, so repeated calls do
  // not reach the module again after the first success.
  private PersonalInfoActivity injectPersonalInfoActivity(PersonalInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private PersonalModule personalModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Chainable; null throws NullPointerException immediately, and a later call replaces an
     * earlier module.
     */
    public Builder personalModule(PersonalModule personalModule) {
      this.personalModule = Preconditions.checkNotNull(personalModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public PersonalComponent build() {
      // Both values are required; the first one found unset raises IllegalStateException, and the
      // module is checked before the ApplicationComponent.
      Preconditions.checkBuilderRequirement(personalModule, PersonalModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPersonalComponent(personalModule, applicationComponent);
    }
  }
}
