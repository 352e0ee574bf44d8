/*
 * Gives a CreatePersonalLetterActivity its CreatePersonalLetterPresenter. A Builder must be given
 * a CreatePersonalLetterModule and an ApplicationComponent before build() succeeds. The
 * constructor creates one cached presenter provider from the module. inject then copies that
 * presenter into each activity passed in, so all activities injected through one component share
 * it.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.CreatePersonalLetterModule;
import com.peltanix.science.injector.modules.CreatePersonalLetterModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.letter.CreatePersonalLetterActivity;
import com.peltanix.science.ui.letter.CreatePersonalLetterPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCreatePersonalLetterComponent implements CreatePersonalLetterComponent {
  /**
   * Set only during construction, through initialize, so inject always finds it assigned.
   */
  private Provider<CreatePersonalLetterPresenter> provideDetailPresenterProvider;

  private DaggerCreatePersonalLetterComponent(
      CreatePersonalLetterModule createPersonalLetterModuleParam,
      ApplicationComponent applicationComponent) {
    initialize(createPersonalLetterModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final CreatePersonalLetterModule createPersonalLetterModuleParam,
      final ApplicationComponent applicationComponent) {
    // The module-backed factory is wrapped in DoubleCheck. The first get() creates the presenter
    // and later gets return it unchanged. For example, injecting the activity twice through one
    // component gives both injections one presenter object.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            CreatePersonalLetterModule_ProvideDetailPresenterFactory.create(
                createPersonalLetterModuleParam));
  }

  @Override
  public void inject(CreatePersonalLetterActivity createPersonalLetterActivity) {
    injectCreatePersonalLetterActivity(createPersonalLetterActivity);
  }

  private CreatePersonalLetterActivity injectCreatePersonalLetterActivity(
      CreatePersonalLetterActivity instance) {
    // Stores the cached presenter in the activity's mPresenter field.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    // Returns the activity it was given; inject discards the result.
    return instance;
  }

  public static final class Builder {
    private CreatePersonalLetterModule createPersonalLetterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder createPersonalLetterModule(
        CreatePersonalLetterModule createPersonalLetterModule) {
      // A null module throws NullPointerException here. Calling this setter again overwrites the
      // earlier module.
      this.createPersonalLetterModule = Preconditions.checkNotNull(createPersonalLetterModule);
      return this;
    }

    public Builder applicationComponent(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public CreatePersonalLetterComponent build() {
      // Throws IllegalStateException when either required builder value was never supplied.
      Preconditions.checkBuilderRequirement(
          createPersonalLetterModule, CreatePersonalLetterModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerCreatePersonalLetterComponent(
          createPersonalLetterModule, applicationComponent);
    }
  }
}
