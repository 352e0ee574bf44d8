/*
 * Creates a ContactsDatabasePresenter from the ContactsDatabaseFragment supplied at construction;
 * unlike several sibling modules, the fragment is passed once, as the only argument.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.ui.contacts.message.ContactsDatabaseFragment;
import com.peltanix.science.ui.contacts.message.ContactsDatabasePresenter;

import dagger.Provides;

@dagger.Module
public class ContactsDatabaseModule {

  /**
   * Final, so the fragment cannot be swapped after the module is built.
   */
  private final ContactsDatabaseFragment mContext;


  public ContactsDatabaseModule(ContactsDatabaseFragment context) {
    mContext = context;
  }


  @PerFragment
  @Provides
  public ContactsDatabasePresenter provideDetailPresenter() {
    return new ContactsDatabasePresenter(mContext);
  }
}
