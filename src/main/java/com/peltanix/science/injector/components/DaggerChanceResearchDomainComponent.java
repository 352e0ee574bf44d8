/*
 * Builds a Dagger component that supplies a ChanceResearchDomainActivity with a
 * ChanceDomainPresenter. Construction runs through the Builder: both the
 * ChanceResearchDomainModule and the ApplicationComponent must be set before build(), which
 * creates the component and runs initialize() once. initialize() turns the module's presenter
 * factory into a caching provider. inject() reads that provider and passes the presenter to
 * BaseActivity_MembersInjector for the given activity.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.ChanceResearchDomainModule;
import com.peltanix.science.injector.modules.ChanceResearchDomainModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.me.chance.ChanceDomainPresenter;
import com.peltanix.science.ui.me.chance.ChanceResearchDomainActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChanceResearchDomainComponent implements ChanceResearchDomainComponent {
  /**
   * DoubleCheck-wrapped, so the presenter is created lazily on the first get() and reused for
   * every later injection through this component instance.
   */
  private Provider<ChanceDomainPresenter> provideDetailPresenterProvider;

  private DaggerChanceResearchDomainComponent(
      ChanceResearchDomainModule chanceResearchDomainModuleParam,
      ApplicationComponent applicationComponent) {
    initialize(chanceResearchDomainModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only the provider is built here; no presenter exists until inject() first calls get(), so
   * building the component does not run the module's factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final ChanceResearchDomainModule chanceResearchDomainModuleParam,
      final ApplicationComponent applicationComponent) {
    this.provideDetailPresenterProvider = DoubleCheck.provider(ChanceResearchDomainModule_ProvideDetailPresenterFactory.create(chanceResearchDomainModuleParam));
  }

  @Override
  public void inject(ChanceResearchDomainActivity chanceResearchDomainActivity) {
    injectChanceResearchDomainActivity(chanceResearchDomainActivity);
  }

  /**
   * Each call takes the presenter from the shared provider. Injecting a second activity with the
   * same component therefore hands it the presenter already given to the first.
   */
  private ChanceResearchDomainActivity injectChanceResearchDomainActivity(
      ChanceResearchDomainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ChanceResearchDomainModule chanceResearchDomainModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder chanceResearchDomainModule(
        ChanceResearchDomainModule chanceResearchDomainModule) {
      // Rejects null at once with NullPointerException; calling this setter twice keeps only the
      // last module.
      this.chanceResearchDomainModule = Preconditions.checkNotNull(chanceResearchDomainModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * build() fails with IllegalStateException if either setter was skipped. The module is tested
     * first, so its name appears in the message when both are missing.
     */
    public ChanceResearchDomainComponent build() {
      if (chanceResearchDomainModule == null) {
        throw new IllegalStateException(ChanceResearchDomainModule.class.getCanonicalName()
            + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerChanceResearchDomainComponent(chanceResearchDomainModule,
          applicationComponent);
    }
  }
}
