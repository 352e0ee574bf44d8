/*
 * Dagger module that builds a SubjectSeletionHomePresenter around the SubjectSelectionHomeActivity
 * passed in at construction, annotated @PerActivity.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.found.SubjectSelectionHomeActivity;
import com.peltanix.science.ui.found.SubjectSeletionHomePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class SubjectSeletionHomeModule {

    private SubjectSelectionHomeActivity mSubjectSelectionHomeActivity;

    public SubjectSeletionHomeModule(SubjectSelectionHomeActivity activity) {
        this.mSubjectSelectionHomeActivity = activity;
    }

    @PerActivity
    @Provides
    public SubjectSeletionHomePresenter provideDetailPresenter() {
        // A fresh presenter is built on each call, always tied to the activity captured by this
        // module.
        return new SubjectSeletionHomePresenter(mSubjectSelectionHomeActivity);
    }
}
