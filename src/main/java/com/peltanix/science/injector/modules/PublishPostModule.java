/*
 * Supplies PublishPostPresenter to a Dagger graph. The activity and club title are captured at
 * construction, and each provideDetailPresenter call builds a presenter with the activity in both
 * leading arguments and the title last. The module must be built with the right title before
 * anything requests the presenter.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.club.PublishPostActivity;
import com.peltanix.science.ui.club.PublishPostPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class PublishPostModule {
    /**
     * Unlike clubTitle, this field is not final, but only the constructor assigns it.
     */
    private PublishPostActivity mPublishPostActivity;
    private final String clubTitle;

    public PublishPostModule(PublishPostActivity publishPostActivity,String clubTitle) {
        mPublishPostActivity = publishPostActivity;
        this.clubTitle=clubTitle;
    }

    /**
     * Provides <code>PublishPostPresenter</code> type instance.
     *
     * @return <code>PublishPostPresenter</code> instance.
     */
    @PerActivity
    @Provides
    public PublishPostPresenter provideDetailPresenter() {
        // Constructor argument order must match PublishPostPresenter: activity, activity, title.
        return new PublishPostPresenter(mPublishPostActivity,mPublishPostActivity,clubTitle);
    }
}
