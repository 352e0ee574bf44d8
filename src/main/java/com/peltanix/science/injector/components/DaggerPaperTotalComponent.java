/*
 * Provides PaperTotalActivity with a PaperTotalPresenter taken from PaperTotalModule. Calls must
 * run builder(), both setters, build(), then inject. inject reads a caching provider created in
 * the constructor, so the presenter is kept after the first successful get() and reused for every
 * later inject on that component.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.PaperTotalModule;
import com.peltanix.science.injector.modules.PaperTotalModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.paper.PaperTotalActivity;
import com.peltanix.science.ui.paper.PaperTotalPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerPaperTotalComponent implements PaperTotalComponent {
  // If the module factory throws on the first get(), nothing is cached and the next inject calls
  // it again.
  private Provider<PaperTotalPresenter> provideDetailPresenterProvider;

  private DaggerPaperTotalComponent(PaperTotalModule paperTotalModuleParam,
      ApplicationComponent applicationComponent) {

    initialize(paperTotalModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Both parameters arrive already non-null, because build() checks them before calling the
  // constructor.
  private void initialize(final PaperTotalModule paperTotalModuleParam,
      final ApplicationComponent applicationComponent) {

    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            PaperTotalModule_ProvideDetailPresenterFactory.create(paperTotalModuleParam));
  }

  @Override
  public void inject(PaperTotalActivity mPaperTotalActivity) {
    injectPaperTotalActivity(mPaperTotalActivity);
  }

  private PaperTotalActivity injectPaperTotalActivity(PaperTotalActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  // Single use is not enforced: build() can run again on the same Builder and return an
  // independent component.
  public static final class Builder {
    private PaperTotalModule paperTotalModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder paperTotalModule(PaperTotalModule paperTotalModule) {
      this.paperTotalModule = Preconditions.checkNotNull(paperTotalModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public PaperTotalComponent build() {
      // Missing either value throws IllegalStateException; the module is tested first.
      Preconditions.checkBuilderRequirement(paperTotalModule, PaperTotalModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPaperTotalComponent(paperTotalModule, applicationComponent);
    }
  }
}
