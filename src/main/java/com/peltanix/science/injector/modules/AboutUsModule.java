/*
 * Supplies the about-us screen's presenter to the injector, built around the activity handed to
 * the constructor.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.aboutus.AboutUsActivity;
import com.peltanix.science.ui.aboutus.AboutUsPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class AboutUsModule {

    /**
     * Held for the module's life and passed to each presenter it builds.
     */
    private AboutUsActivity mAboutUsActivity;

    public AboutUsModule(AboutUsActivity mAboutUsActivity) {
        this.mAboutUsActivity=mAboutUsActivity;
    }

    @PerActivity
    @Provides
    public AboutUsPresenter provideDetailPresenter() {
        return new AboutUsPresenter(mAboutUsActivity);
    }


}
