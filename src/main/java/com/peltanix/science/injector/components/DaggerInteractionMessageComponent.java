/*
 * Supplies InteractionMessageActivity with an InteractionMessagePresenter. The flow is builder(),
 * then setters for an InteractionMessageModule and an ApplicationComponent, then build(), which
 * fails unless both were set. The private constructor calls initialize, which places the module's
 * presenter factory behind a DoubleCheck provider. inject delegates to a private helper that reads
 * the presenter from that provider and assigns it through BaseActivity_MembersInjector. Since
 * DoubleCheck caches, the presenter is made once per component, on the first inject, and reused
 * for every later one.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.InteractionMessageModule;
import com.peltanix.science.injector.modules.InteractionMessageModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.me.message.InteractionMessageActivity;
import com.peltanix.science.ui.me.message.InteractionMessagePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerInteractionMessageComponent implements InteractionMessageComponent {
  /**
   * Stays null until initialize assigns it; once assigned, the first get() creates the presenter
   * through the module factory and each later call returns the cached one.
   */
  private Provider<InteractionMessagePresenter> provideDetailPresenterProvider;

  private DaggerInteractionMessageComponent(
      InteractionMessageModule interactionMessageModuleParam,
      ApplicationComponent applicationComponent) {

    initialize(interactionMessageModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final InteractionMessageModule interactionMessageModuleParam,
      final ApplicationComponent applicationComponent) {

    // Runs during construction so the provider exists before any inject call dereferences it.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            InteractionMessageModule_ProvideDetailPresenterFactory.create(
                interactionMessageModuleParam));
  }

  @Override
  public void inject(InteractionMessageActivity interactionMessageActivity) {
    injectInteractionMessageActivity(interactionMessageActivity);
  }

  /**
   * Passes the shared presenter to the base activity's members injector and returns the same
   * instance; the caller drops the return value.
   */
  private InteractionMessageActivity injectInteractionMessageActivity(
      InteractionMessageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private InteractionMessageModule interactionMessageModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder interactionMessageModule(InteractionMessageModule interactionMessageModule) {
      // Null throws NullPointerException immediately, so the field is only ever unset when this
      // setter was never called.
      this.interactionMessageModule = Preconditions.checkNotNull(interactionMessageModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public InteractionMessageComponent build() {
      // Throws IllegalStateException with the missing class when a setter was skipped; the module
      // is checked before the ApplicationComponent.
      Preconditions.checkBuilderRequirement(interactionMessageModule, InteractionMessageModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerInteractionMessageComponent(interactionMessageModule, applicationComponent);
    }
  }
}
