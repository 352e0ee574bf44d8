/*
 * Dagger module that keeps the FeedbackActivity passed in and builds a FeedbackPresenter from it,
 * under the PerActivity scope annotation.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.me.feedback.FeedbackActivity;
import com.peltanix.science.ui.me.feedback.FeedbackPresenter;

import dagger.Provides;

@dagger.Module
public class FeedbackModule {
    private FeedbackActivity mFeedbackActivity;

    public FeedbackModule(FeedbackActivity mFeedbackActivity) {
        this.mFeedbackActivity = mFeedbackActivity;
    }

    @PerActivity
    @Provides
    public FeedbackPresenter provideDetailPresenter() {
        // Each call constructs a new presenter around the same activity.
        return new FeedbackPresenter(mFeedbackActivity);
    }
}
