/*
 * Lets a Dagger graph obtain a PreviewPresenter bound to one PreviewActivity. The activity is
 * captured at construction and passed to a newly built presenter on each provideDetailPresenter
 * call.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.knowledge.PreviewActivity;
import com.peltanix.science.ui.knowledge.PreviewPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class PreviewModule {
    /**
     * Set only by the constructor. It stays the activity the presenter talks to for the module's
     * whole life.
     */
    private PreviewActivity mPreviewActivity;

    public PreviewModule(PreviewActivity previewActivity) {
        mPreviewActivity = previewActivity;
    }

    /**
     * Provides <code>PreviewPresenter</code> type instance.
     *
     * @return <code>PreviewPresenter</code> instance.
     */
    @PerActivity
    @Provides
    public PreviewPresenter provideDetailPresenter() {
        return new PreviewPresenter(mPreviewActivity);
    }
}
