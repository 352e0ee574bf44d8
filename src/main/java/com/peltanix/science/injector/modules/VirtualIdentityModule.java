/*
 * Supplies a VirtualIdentityPresenter bound to the VirtualIdentityActivity passed in, creating a
 * new presenter around that activity on every provideDetailPresenter call.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.me.virtual.VirtualIdentityActivity;
import com.peltanix.science.ui.me.virtual.VirtualIdentityPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class VirtualIdentityModule {
    private VirtualIdentityActivity mVirtualIdentityActivity;

    public VirtualIdentityModule(VirtualIdentityActivity virtualIdentityActivity) {
        this.mVirtualIdentityActivity = virtualIdentityActivity;
    }

    @PerActivity
    @Provides
    public VirtualIdentityPresenter provideDetailPresenter() {
        // Uses the activity stored by the constructor; no null check is made on it.
        return new VirtualIdentityPresenter(mVirtualIdentityActivity);
    }
}
