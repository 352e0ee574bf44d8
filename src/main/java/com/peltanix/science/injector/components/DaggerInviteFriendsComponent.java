/*
 * Provides InviteFriendsActivity with an InviteFriendsPresenter. A Builder from builder() needs an
 * InviteFriendsModule and an ApplicationComponent, and build() rejects it if either is absent.
 * Building runs initialize, which wraps the module's presenter factory in a DoubleCheck provider.
 * Each inject call takes the presenter from that provider and sets it through
 * BaseActivity_MembersInjector. All activities injected by one component therefore receive the
 * same presenter, created on the first inject.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.InviteFriendsModule;
import com.peltanix.science.injector.modules.InviteFriendsModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.me.InviteFriendsActivity;
import com.peltanix.science.ui.me.InviteFriendsPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerInviteFriendsComponent implements InviteFriendsComponent {
  /**
   * The first get() makes the presenter via the module factory, and each later get() returns the
   * same instance; the field is null before initialize.
   */
  private Provider<InviteFriendsPresenter> provideDetailPresenterProvider;

  private DaggerInviteFriendsComponent(
      InviteFriendsModule inviteFriendsModuleParam,
      ApplicationComponent applicationComponent) {

    initialize(inviteFriendsModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final InviteFriendsModule inviteFriendsModuleParam,
      final ApplicationComponent applicationComponent) {

    // Assigned in the constructor because the helper below calls get() on this field with no null
    // guard.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            InviteFriendsModule_ProvideDetailPresenterFactory.create(inviteFriendsModuleParam));
  }

  @Override
  public void inject(InviteFriendsActivity inviteFriendsActivity) {
    injectInviteFriendsActivity(inviteFriendsActivity);
  }

  /**
   * Sets the cached presenter on the activity through the base class injector and returns the same
   * activity, which inject ignores.
   */
  private InviteFriendsActivity injectInviteFriendsActivity(InviteFriendsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private InviteFriendsModule inviteFriendsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder inviteFriendsModule(InviteFriendsModule inviteFriendsModule) {
      // Refuses null with NullPointerException at the setter, keeping the failure close to its
      // cause.
      this.inviteFriendsModule = Preconditions.checkNotNull(inviteFriendsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public InviteFriendsComponent build() {
      // Either check throws IllegalStateException naming the class when its setter was never
      // called.
      Preconditions.checkBuilderRequirement(inviteFriendsModule, InviteFriendsModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerInviteFriendsComponent(inviteFriendsModule, applicationComponent);
    }
  }
}
