/*
 * Dagger module that builds a ScholarListPresenter from the activity and a realName string
 * captured when the module is created; the activity-scoped binding lets one component reuse a
 * single presenter.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.me.auth.ScholarListActivity;
import com.peltanix.science.ui.me.auth.ScholarListPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ScholarListModule {

    private final ScholarListActivity mScholarListActivity;
    private final String realName;

    public ScholarListModule(ScholarListActivity mScholarListActivity, String realName) {
        this.mScholarListActivity = mScholarListActivity;
        this.realName = realName;
    }

    @PerActivity
    @Provides
    public ScholarListPresenter provideDetailPresenter() {
        // realName is forwarded unchanged; this module does not check it for null or empty.
        return new ScholarListPresenter(mScholarListActivity, realName);
    }

}
