/*
 * Implements Factory<ContactsDatabasePresenter> over a ContactsDatabaseModule. The instance method
 * get() and the static provideDetailPresenter run the same steps: invoke the module's provide
 * method, then check the returned presenter for null before handing it back.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.contacts.message.ContactsDatabasePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactsDatabaseModule_ProvideDetailPresenterFactory implements Factory<ContactsDatabasePresenter> {
  private final ContactsDatabaseModule module;

  public ContactsDatabaseModule_ProvideDetailPresenterFactory(ContactsDatabaseModule module) {
    this.module = module;
  }

  @Override
  public ContactsDatabasePresenter get() {
    // Not cached here; repeated calls each construct a new presenter through the module.
    return provideDetailPresenter(module);
  }

  public static ContactsDatabaseModule_ProvideDetailPresenterFactory create(ContactsDatabaseModule module) {
    return new ContactsDatabaseModule_ProvideDetailPresenterFactory(module);
  }

  public static ContactsDatabasePresenter provideDetailPresenter(ContactsDatabaseModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
