/*
 * Dagger module producing a SubjectDomainPresenter from the SubjectDomainActivity given to its
 * constructor, under @PerActivity.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.me.domain.SubjectDomainActivity;
import com.peltanix.science.ui.me.domain.SubjectDomainPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class SubjectDomainModule {

    private SubjectDomainActivity mSubjectDomainActivity;

    public SubjectDomainModule(SubjectDomainActivity activity) {
        this.mSubjectDomainActivity = activity;
    }

    @PerActivity
    @Provides
    public SubjectDomainPresenter provideDetailPresenter() {
        // One activity fills both constructor arguments, so it must be assignable to both
        // parameter types.
        return new SubjectDomainPresenter(mSubjectDomainActivity,mSubjectDomainActivity);
    }
}
