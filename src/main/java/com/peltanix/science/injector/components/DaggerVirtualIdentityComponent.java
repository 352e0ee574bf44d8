/*
 * Creates the graph that gives a VirtualIdentityActivity a VirtualIdentityPresenter. Builder
 * stores a VirtualIdentityModule and an ApplicationComponent. build() stops with an exception
 * unless both were set, then constructs the component. Construction puts a caching provider around
 * the module's factory, and each inject call passes that provider's presenter to
 * BaseActivity_MembersInjector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.VirtualIdentityModule;
import com.peltanix.science.injector.modules.VirtualIdentityModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.me.virtual.VirtualIdentityActivity;
import com.peltanix.science.ui.me.virtual.VirtualIdentityPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVirtualIdentityComponent implements VirtualIdentityComponent {
  /**
   * DoubleCheck memoizes the first presenter the factory returns, so it is created at most once
   * for this component.
   */
  private Provider<VirtualIdentityPresenter> provideDetailPresenterProvider;

  private DaggerVirtualIdentityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The factory receives the module from the builder, so the module's provider method decides
    // how the presenter is constructed.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            VirtualIdentityModule_ProvideDetailPresenterFactory.create(
                builder.virtualIdentityModule));
  }

  @Override
  public void inject(VirtualIdentityActivity virtualIdentityActivity) {
    injectVirtualIdentityActivity(virtualIdentityActivity);
  }

  private VirtualIdentityActivity injectVirtualIdentityActivity(
      VirtualIdentityActivity instance) {
    // The first inject call creates the presenter, and later calls reuse it.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private VirtualIdentityModule virtualIdentityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder virtualIdentityModule(VirtualIdentityModule virtualIdentityModule) {
      // NullPointerException on a null module; later calls replace the stored module.
      this.virtualIdentityModule = Preconditions.checkNotNull(virtualIdentityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public VirtualIdentityComponent build() {
      // Fails with IllegalStateException when virtualIdentityModule is unset. For example,
      // builder().applicationComponent(c).build() fails here.
      Preconditions.checkBuilderRequirement(
          virtualIdentityModule, VirtualIdentityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerVirtualIdentityComponent(this);
    }
  }
}
