/*
 * Builds a Dagger component that supplies a ClubFragment with a ClubPresenter. The Builder needs a
 * ClubModule and an ApplicationComponent before build() constructs the component and runs
 * initialize(). initialize() keeps a DoubleCheck provider over the module's presenter factory.
 * inject() passes that presenter into the fragment through BaseFragment_MembersInjector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.ClubModule;
import com.peltanix.science.injector.modules.ClubModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.club.ClubFragment;
import com.peltanix.science.ui.club.ClubPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerClubComponent implements ClubComponent {
  /**
   * Caches the presenter: the factory runs on the first get(), and later gets on this component
   * return the same object.
   */
  private Provider<ClubPresenter> provideDetailPresenterProvider;

  private DaggerClubComponent(ClubModule clubModuleParam, ApplicationComponent applicationComponent) {
    initialize(clubModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ClubModule clubModuleParam, final ApplicationComponent applicationComponent) {
    this.provideDetailPresenterProvider = DoubleCheck.provider(ClubModule_ProvideDetailPresenterFactory.create(clubModuleParam));
  }

  @Override
  public void inject(ClubFragment clubFragment) {
    injectClubFragment(clubFragment);
  }

  /**
   * Uses BaseFragment_MembersInjector because the target is a fragment. One component injecting
   * several fragments hands each of them the same presenter.
   */
  private ClubFragment injectClubFragment(ClubFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ClubModule clubModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder clubModule(ClubModule clubModule) {
      // A null module throws NullPointerException here.
      this.clubModule = Preconditions.checkNotNull(clubModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Checks the module first and then the application component, throwing IllegalStateException
     * with the missing type's name.
     */
    public ClubComponent build() {
      if (clubModule == null) {
        throw new IllegalStateException(ClubModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClubComponent(clubModule, applicationComponent);
    }
  }
}
