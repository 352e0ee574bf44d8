/*
 * Supplies a UserEditProfilePresenter built with the UserEditProfileActivity given to the
 * constructor, creating a fresh presenter each time provideDetailPresenter runs.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.user_edit_profile.UserEditProfileActivity;
import com.peltanix.science.ui.user_edit_profile.UserEditProfilePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class UserEditProfileModule {

    /**
     * The activity every provided presenter receives; set once by the constructor and not
     * reassigned elsewhere in this class.
     */
    private UserEditProfileActivity mUserEditProfileActivity;

    public UserEditProfileModule(UserEditProfileActivity mUserEditProfileActivity) {
        this.mUserEditProfileActivity = mUserEditProfileActivity;
    }

    @PerActivity
    @Provides
    public UserEditProfilePresenter provideDetailPresenter() {
        return new UserEditProfilePresenter(mUserEditProfileActivity);
    }
}
