/*
 * Dagger module that holds the IdentityAuthActivity given at construction and builds an
 * IdentityAuthPresenter from it, under the PerActivity scope annotation.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.me.auth.IdentityAuthActivity;
import com.peltanix.science.ui.me.auth.IdentityAuthPresenter;

import dagger.Provides;

@dagger.Module
public class IdentityAuthModule {
    private final IdentityAuthActivity mIdentityAuthActivity;

    public IdentityAuthModule(IdentityAuthActivity mIdentityAuthActivity) {
        this.mIdentityAuthActivity = mIdentityAuthActivity;
    }

    @PerActivity
    @Provides
    public IdentityAuthPresenter provideDetailPresenter() {
        // Each call constructs a new presenter around the same activity.
        return new IdentityAuthPresenter(mIdentityAuthActivity);
    }
}
