/*
 * Dagger module that keeps the ImportFileActivity passed at construction and builds a new
 * ImportFilePresenter from it each time provideDetailPresenter is called.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.importphonefile.ImportFileActivity;
import com.peltanix.science.ui.importphonefile.ImportFilePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ImportFileModule {

    /**
     * Assigned only in the constructor, so every presenter gets the same activity.
     */
    private ImportFileActivity mImportFileActivity;

    public ImportFileModule(ImportFileActivity importFileActivity) {
        mImportFileActivity = importFileActivity;
    }

    @PerActivity
    @Provides
    public ImportFilePresenter provideDetailPresenter() {
        return new ImportFilePresenter(mImportFileActivity);
    }
}
