/*
 * Gives a ContactsDatabaseFragment its ContactsDatabasePresenter. A Builder from builder() must
 * receive a ContactsDatabaseModule and an ApplicationComponent before build() will return a
 * component. The constructor creates a single memoized presenter provider. inject then copies that
 * provider's presenter into the fragment, so repeated injections through one component share one
 * presenter.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.ContactsDatabaseModule;
import com.peltanix.science.injector.modules.ContactsDatabaseModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.contacts.message.ContactsDatabaseFragment;
import com.peltanix.science.ui.contacts.message.ContactsDatabasePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerContactsDatabaseComponent implements ContactsDatabaseComponent {
  /**
   * Initialized once per component in initialize. All inject calls on this component read the same
   * provider.
   */
  private Provider<ContactsDatabasePresenter> provideDetailPresenterProvider;

  private DaggerContactsDatabaseComponent(
      ContactsDatabaseModule contactsDatabaseModuleParam,
      ApplicationComponent applicationComponent) {
    initialize(contactsDatabaseModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final ContactsDatabaseModule contactsDatabaseModuleParam,
      final ApplicationComponent applicationComponent) {
    // DoubleCheck creates the presenter on the first get() through the module's factory and caches
    // it. For example, injecting three fragments through one component creates one presenter, not
    // three.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            ContactsDatabaseModule_ProvideDetailPresenterFactory.create(
                contactsDatabaseModuleParam));
  }

  @Override
  public void inject(ContactsDatabaseFragment mContext) {
    // Delegates to the private method; the returned instance is not used.
    injectContactsDatabaseFragment(mContext);
  }

  private ContactsDatabaseFragment injectContactsDatabaseFragment(
      ContactsDatabaseFragment instance) {
    // Puts the cached presenter into the fragment's mPresenter field.
    BaseFragment_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ContactsDatabaseModule contactsDatabaseModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder contactsDatabaseModule(
        ContactsDatabaseModule contactsDatabaseModule) {
      // Throws NullPointerException on null. Setting the module twice keeps only the last value.
      this.contactsDatabaseModule = Preconditions.checkNotNull(contactsDatabaseModule);
      return this;
    }

    public Builder applicationComponent(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ContactsDatabaseComponent build() {
      // build() throws IllegalStateException unless both builder values are non-null.
      Preconditions.checkBuilderRequirement(
          contactsDatabaseModule, ContactsDatabaseModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerContactsDatabaseComponent(
          contactsDatabaseModule, applicationComponent);
    }
  }
}
