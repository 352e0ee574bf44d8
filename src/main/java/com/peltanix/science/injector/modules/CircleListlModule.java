/*
 * Provides the circle-list presenter for the activity and club id captured at construction, scoped
 * with PerActivity.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.circle.CircleListActivity;
import com.peltanix.science.ui.circle.CircleListPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class CircleListlModule {

    private final CircleListActivity mCircleListActivity;

    private final String clubId;

    public CircleListlModule(CircleListActivity mContext, String clubId) {
        this.mCircleListActivity = mContext;

        this.clubId = clubId;
    }

    @PerActivity
    @Provides
    public CircleListPresenter provideDetailPresenter() {
        // The activity is passed for both of the presenter's first two parameters, followed by
        // clubId exactly as given.
        return new CircleListPresenter(mCircleListActivity, mCircleListActivity, clubId);
    }


}
