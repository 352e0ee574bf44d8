/*
 * Dagger module that captures an InviteFriendsActivity and hands it to a new
 * InviteFriendsPresenter each time provideDetailPresenter runs.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.me.InviteFriendsActivity;
import com.peltanix.science.ui.me.InviteFriendsPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class InviteFriendsModule {

    /**
     * Not final, yet only the constructor assigns it, so it stays the activity given when the
     * module was built.
     */
    private InviteFriendsActivity mInviteFriendsActivity;

    public InviteFriendsModule(InviteFriendsActivity inviteFriendsActivity) {
        mInviteFriendsActivity=inviteFriendsActivity;
    }

    @PerActivity
    @Provides
    public InviteFriendsPresenter provideDetailPresenter() {
        return new InviteFriendsPresenter(mInviteFriendsActivity);
    }

}
