/*
 * Gives a UserEditProfileActivity its UserEditProfilePresenter. A Builder collects a
 * UserEditProfileModule and an ApplicationComponent, and build() verifies both before calling the
 * private constructor. The constructor stores a caching provider over the module's presenter
 * factory. inject delegates to injectUserEditProfileActivity, which obtains the presenter and sets
 * it through BaseActivity_MembersInjector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.UserEditProfileModule;
import com.peltanix.science.injector.modules.UserEditProfileModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.user_edit_profile.UserEditProfileActivity;
import com.peltanix.science.ui.user_edit_profile.UserEditProfilePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserEditProfileComponent implements UserEditProfileComponent {
  /**
   * Because of DoubleCheck, the module factory is called once per component. Reusing the component
   * for a second activity injects the same presenter object.
   */
  private Provider<UserEditProfilePresenter> provideDetailPresenterProvider;

  /**
   * Only reachable through Builder.build(), so the module field read in initialize has already
   * passed its null checks.
   */
  private DaggerUserEditProfileComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            UserEditProfileModule_ProvideDetailPresenterFactory.create(
                builder.userEditProfileModule));
  }

  @Override
  public void inject(UserEditProfileActivity mUserEditProfileActivity) {
    injectUserEditProfileActivity(mUserEditProfileActivity);
  }

  private UserEditProfileActivity injectUserEditProfileActivity(
      UserEditProfileActivity instance) {
    // The presenter is fetched lazily here; building the component alone does not create it.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private UserEditProfileModule userEditProfileModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder userEditProfileModule(UserEditProfileModule userEditProfileModule) {
      // A null module throws NullPointerException immediately; setting it twice keeps the last
      // module.
      this.userEditProfileModule = Preconditions.checkNotNull(userEditProfileModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public UserEditProfileComponent build() {
      // Throws IllegalStateException if userEditProfileModule was never set, and the next line
      // does the same for applicationComponent.
      Preconditions.checkBuilderRequirement(
          userEditProfileModule, UserEditProfileModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerUserEditProfileComponent(this);
    }
  }
}
