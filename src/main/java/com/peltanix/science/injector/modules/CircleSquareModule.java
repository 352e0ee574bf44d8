/*
 * Supplies the circle-square presenter from the activity and category id given at construction,
 * scoped with PerActivity.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.club.CircleSquareActivity;
import com.peltanix.science.ui.club.CircleSquarePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class CircleSquareModule {

    private final CircleSquareActivity mCircleSquareActivity;

    /**
     * Primitive int, so unlike a boxed id it cannot be null and is always forwarded as a number.
     */
    private final int cateId;

    public CircleSquareModule(CircleSquareActivity mCircleSquareActivity, int cateId) {
        this.mCircleSquareActivity = mCircleSquareActivity;
        this.cateId = cateId;
    }

    @PerActivity
    @Provides
    public CircleSquarePresenter provideDetailPresenter() {
        // The same activity is given for both leading parameters.
        return new CircleSquarePresenter(mCircleSquareActivity,mCircleSquareActivity,cateId);
    }


}
