/*
 * Supplies the presenter for the second claim-scholar detail activity, built from the activity
 * given at construction and scoped with PerActivity.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.register.claim.ClaimScholarDetailSecondActivity;
import com.peltanix.science.ui.register.claim.ClaimScholarDetailSecondPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ClaimScholarDetailSecondModule {

    private final ClaimScholarDetailSecondActivity mContext;

    public ClaimScholarDetailSecondModule(ClaimScholarDetailSecondActivity mContext) {

        this.mContext = mContext;
    }

    @PerActivity
    @Provides
    public ClaimScholarDetailSecondPresenter provideDetailPresenter() {
        // Only the activity is passed, since the module holds no other state.
        return new ClaimScholarDetailSecondPresenter(mContext);
    }


}
