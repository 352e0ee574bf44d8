/*
 * Wires LikeFragment to a LikePresenter. A Builder takes a LikeModule and an ApplicationComponent,
 * and build() requires both. The constructor runs initialize, which puts a DoubleCheck provider
 * over the module's presenter factory. inject passes the fragment to a helper that fetches the
 * presenter and assigns it through BaseFragment_MembersInjector, the fragment-side base injector.
 * One component creates one presenter, on the first inject, and reuses it for every fragment it
 * injects afterward.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.LikeModule;
import com.peltanix.science.injector.modules.LikeModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.contacts.message.like.LikeFragment;
import com.peltanix.science.ui.contacts.message.like.LikePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerLikeComponent implements LikeComponent {
  /**
   * Caches the presenter after the first get(); it is null until initialize runs in the
   * constructor.
   */
  private Provider<LikePresenter> provideDetailPresenterProvider;

  private DaggerLikeComponent(
      LikeModule likeModuleParam,
      ApplicationComponent applicationComponent) {

    initialize(likeModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final LikeModule likeModuleParam,
      final ApplicationComponent applicationComponent) {

    // Done during construction so the provider is non-null before inject calls get().
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(LikeModule_ProvideDetailPresenterFactory.create(likeModuleParam));
  }

  @Override
  public void inject(LikeFragment mContext) {
    injectLikeFragment(mContext);
  }

  /**
   * Assigns the shared presenter through the fragment base class injector and returns the same
   * fragment; inject discards the return value.
   */
  private LikeFragment injectLikeFragment(LikeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private LikeModule likeModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder likeModule(LikeModule likeModule) {
      // A null module throws NullPointerException here rather than reaching build().
      this.likeModule = Preconditions.checkNotNull(likeModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public LikeComponent build() {
      // Throws IllegalStateException naming the missing class if either setter was skipped, so no
      // component is created without its inputs.
      Preconditions.checkBuilderRequirement(likeModule, LikeModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerLikeComponent(likeModule, applicationComponent);
    }
  }
}
