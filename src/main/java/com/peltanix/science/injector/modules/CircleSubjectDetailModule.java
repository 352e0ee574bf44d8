/*
 * Provides the circle-subject-detail presenter, built from the activity and the subject id passed
 * to the constructor and scoped with PerActivity.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.circle.CircleSubjectDetailActivity;
import com.peltanix.science.ui.circle.CircleSubjectDetailPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class CircleSubjectDetailModule {


    private final CircleSubjectDetailActivity mCircleSubjectDetailActivity;

    /**
     * Stored as given; a null or empty id is not checked here and reaches the presenter unchanged.
     */
    private final String subjectId;




    public CircleSubjectDetailModule(CircleSubjectDetailActivity mCircleSubjectDetailActivity, String subjectId) {
        this.mCircleSubjectDetailActivity = mCircleSubjectDetailActivity;
        this.subjectId = subjectId;
    }

    @PerActivity
    @Provides
    public CircleSubjectDetailPresenter provideDetailPresenter() {
        // The same activity fills both of the first two parameters.
        return new CircleSubjectDetailPresenter(mCircleSubjectDetailActivity, mCircleSubjectDetailActivity, subjectId);
    }
}
