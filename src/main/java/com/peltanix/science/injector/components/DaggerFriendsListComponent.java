/*
 * Builds the object graph that gives FriendsListActivity its FriendsListPresenter. A caller gets a
 * Builder from builder(), sets a FriendsListModule and an ApplicationComponent, then calls
 * build(). build() checks that both were set before the constructor runs initialize. initialize
 * wraps the module's presenter factory in a caching provider. Each later inject(activity) call
 * reads from that provider and hands the presenter to the base activity's members injector, so
 * every activity injected through one component gets the same presenter object.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.FriendsListModule;
import com.peltanix.science.injector.modules.FriendsListModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.contacts.message.FriendsListActivity;
import com.peltanix.science.ui.contacts.message.FriendsListPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerFriendsListComponent implements FriendsListComponent {
  /**
   * DoubleCheck makes the first get() ask the module factory for a presenter and every later get()
   * return that same object; the field stays null until initialize assigns it.
   */
  private Provider<FriendsListPresenter> provideDetailPresenterProvider;

  private DaggerFriendsListComponent(
      FriendsListModule friendsListModuleParam,
      ApplicationComponent applicationComponent) {

    initialize(friendsListModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final FriendsListModule friendsListModuleParam,
      final ApplicationComponent applicationComponent) {

    // This has to be set during construction because injectFriendsListActivity calls get() on this
    // field with no null check.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            FriendsListModule_ProvideDetailPresenterFactory.create(friendsListModuleParam));
  }

  @Override
  public void inject(FriendsListActivity friendsListActivity) {
    injectFriendsListActivity(friendsListActivity);
  }

  /**
   * Returns the same instance it received once the presenter is assigned; inject discards this
   * return value.
   */
  private FriendsListActivity injectFriendsListActivity(FriendsListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private FriendsListModule friendsListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder friendsListModule(FriendsListModule friendsListModule) {
      // A null argument throws NullPointerException here at the setter, not later in build().
      this.friendsListModule = Preconditions.checkNotNull(friendsListModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public FriendsListComponent build() {
      // If either setter was never called, this throws IllegalStateException naming the missing
      // class, so an incomplete builder fails before any component object exists.
      Preconditions.checkBuilderRequirement(friendsListModule, FriendsListModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerFriendsListComponent(friendsListModule, applicationComponent);
    }
  }
}
