/*
 * Dagger module that creates a SystemNotificationPresenter for the SystemNotificationActivity
 * stored at construction, under @PerActivity.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.me.notification.SystemNotificationActivity;
import com.peltanix.science.ui.me.notification.SystemNotificationPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class SystemNotificationModule {

    private SystemNotificationActivity mSystemNotificationActivity;

    public SystemNotificationModule(SystemNotificationActivity activity) {
        this.mSystemNotificationActivity = activity;
    }

    @PerActivity
    @Provides
    public SystemNotificationPresenter provideDetailPresenter() {
        // The stored activity is the presenter's only argument, and each call produces a new
        // presenter.
        return new SystemNotificationPresenter(mSystemNotificationActivity);
    }
}
