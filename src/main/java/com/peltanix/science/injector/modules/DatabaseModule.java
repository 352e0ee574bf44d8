/*
 * Dagger module that builds the database screen's presenter from the DatabaseActivity given at
 * construction, under the PerActivity scope annotation.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.knowledge.database.DatabaseActivity;
import com.peltanix.science.ui.knowledge.database.DatabasePresenter;

import dagger.Provides;

@dagger.Module
public class DatabaseModule {

    private final DatabaseActivity mContext;

    public DatabaseModule(DatabaseActivity context) {
        this.mContext = context;
    }

    @PerActivity
    @Provides
    public DatabasePresenter provideDetailPresenter() {
        // The activity fills both DatabasePresenter parameters.
        return new DatabasePresenter(mContext, mContext);
    }
}
