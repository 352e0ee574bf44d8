/*
 * Wires FriendsRequestListActivity to a FriendsRequestListPresenter. The static builder() returns
 * a Builder that must receive both a FriendsRequestListModule and an ApplicationComponent before
 * build() succeeds. Construction runs initialize, which wraps the module's presenter factory in a
 * DoubleCheck provider. inject later pulls the presenter from that provider and passes it to
 * BaseActivity_MembersInjector.injectMPresenter. Because the provider caches, repeated inject
 * calls on one component share a single presenter, while a second component built the same way
 * creates its own.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.FriendsRequestListModule;
import com.peltanix.science.injector.modules.FriendsRequestListModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.contacts.message.FriendsRequestListActivity;
import com.peltanix.science.ui.contacts.message.FriendsRequestListPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerFriendsRequestListComponent implements FriendsRequestListComponent {
  /**
   * Holds the single cached presenter for this component; the first get() creates it through the
   * module factory, and every later call returns it.
   */
  private Provider<FriendsRequestListPresenter> provideDetailPresenterProvider;

  private DaggerFriendsRequestListComponent(
      FriendsRequestListModule friendsRequestListModuleParam,
      ApplicationComponent applicationComponent) {

    initialize(friendsRequestListModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final FriendsRequestListModule friendsRequestListModuleParam,
      final ApplicationComponent applicationComponent) {

    // Runs inside the constructor, so the provider is ready before any inject call can reach the
    // get() below.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            FriendsRequestListModule_ProvideDetailPresenterFactory.create(
                friendsRequestListModuleParam));
  }

  @Override
  public void inject(FriendsRequestListActivity friendsRequestListActivity) {
    injectFriendsRequestListActivity(friendsRequestListActivity);
  }

  /**
   * Assigns the presenter through the base class's members injector and returns the same instance;
   * the caller ignores the result.
   */
  private FriendsRequestListActivity injectFriendsRequestListActivity(
      FriendsRequestListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private FriendsRequestListModule friendsRequestListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder friendsRequestListModule(FriendsRequestListModule friendsRequestListModule) {
      // Rejects null immediately with NullPointerException, so a missing module surfaces at the
      // setter call.
      this.friendsRequestListModule = Preconditions.checkNotNull(friendsRequestListModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public FriendsRequestListComponent build() {
      // Throws IllegalStateException when the module setter was skipped; the next line applies the
      // same rule to the ApplicationComponent.
      Preconditions.checkBuilderRequirement(
          friendsRequestListModule, FriendsRequestListModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerFriendsRequestListComponent(
          friendsRequestListModule, applicationComponent);
    }
  }
}
