/*
 * Provides the circle-subject-list presenter built from the fragment given at construction; the
 * provider carries the PerActivity scope annotation.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.circle.communication.CircleSubjectListFragment;
import com.peltanix.science.ui.circle.communication.CircleSubjectListPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class CircleSubjectListlModule {

    private final CircleSubjectListFragment mContext;

    public CircleSubjectListlModule(CircleSubjectListFragment mContext) {
        this.mContext = mContext;
    }

    @PerActivity
    @Provides
    public CircleSubjectListPresenter provideDetailPresenter() {
        // The fragment fills both of the presenter's parameters.
        return new CircleSubjectListPresenter(mContext, mContext);
    }


}
