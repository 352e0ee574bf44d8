/*
 * Dagger module that captures a MeetingListFragment, an int type and a keyword string, and passes
 * all three into each MeetingListPresenter it creates.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.found.MeetingListFragment;
import com.peltanix.science.ui.found.MeetingListPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MeetingListModule {

    private MeetingListFragment mMeetingListFragment;

    private int type;
    private String keyword;

    public MeetingListModule(MeetingListFragment fragment, int type, String keyword) {
        this.mMeetingListFragment = fragment;
        this.type = type;
        this.keyword = keyword;
    }

    @PerActivity
    @Provides
    public MeetingListPresenter provideDetailPresenter() {
        // The fragment fills the first two parameters. Type and keyword are forwarded exactly as
        // given, including a null keyword, since nothing here checks them.
        return new MeetingListPresenter(mMeetingListFragment, mMeetingListFragment, type, keyword);
    }

}
