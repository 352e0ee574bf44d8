/*
 * Dagger module that builds a StartingMeetingMembersPresenter around a MembersFragment, using the
 * @PerFragment scope annotation.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.ui.meeting.starting.MembersFragment;
import com.peltanix.science.ui.meeting.starting.StartingMeetingMembersPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class StartingMeetingMembersModule {

    private MembersFragment mMembersFragment;

    public StartingMeetingMembersModule(MembersFragment membersFragment) {
        this.mMembersFragment = membersFragment;
    }
    @PerFragment
    @Provides
    public StartingMeetingMembersPresenter provideDetailPresenter() {
        // The fragment is the presenter's only input, and a new presenter is made on each call.
        return new StartingMeetingMembersPresenter(mMembersFragment);
    }
}
