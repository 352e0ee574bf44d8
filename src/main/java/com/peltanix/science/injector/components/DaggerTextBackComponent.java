/*
 * Builds the graph that hands a LiveInfoBackActivity its TextBackPresenter. A caller gets a
 * Builder, sets a TextBackModule and an ApplicationComponent, and calls build(), which checks that
 * both are present. The constructor wires a caching provider over the module's factory, and each
 * inject call reads that provider and passes the presenter to BaseActivity_MembersInjector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.TextBackModule;
import com.peltanix.science.injector.modules.TextBackModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.communication.back.LiveInfoBackActivity;
import com.peltanix.science.ui.communication.back.TextBackPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTextBackComponent implements TextBackComponent {
  /**
   * DoubleCheck runs the module's factory on the first get() only. Every later injection through
   * this component instance then receives that same presenter.
   */
  private Provider<TextBackPresenter> provideDetailPresenterProvider;

  private DaggerTextBackComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            TextBackModule_ProvideDetailPresenterFactory.create(builder.textBackModule));
  }

  @Override
  public void inject(LiveInfoBackActivity liveInfoBackActivity) {
    injectLiveInfoBackActivity(liveInfoBackActivity);
  }

  private LiveInfoBackActivity injectLiveInfoBackActivity(
      LiveInfoBackActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private TextBackModule textBackModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder textBackModule(TextBackModule textBackModule) {
      // A null argument throws NullPointerException here rather than in build(). Calling the
      // setter again replaces the module stored earlier.
      this.textBackModule = Preconditions.checkNotNull(textBackModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public TextBackComponent build() {
      // Throws IllegalStateException if a setter was never called. For example,
      // builder().textBackModule(m).build() fails on the ApplicationComponent check.
      Preconditions.checkBuilderRequirement(textBackModule, TextBackModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // Each build() yields a new component with its own cached provider, so the caching holds per
      // built component.
      return new DaggerTextBackComponent(this);
    }
  }
}
