/*
 * Builds the add-chance presenter from the activity supplied at construction, scoped with
 * PerActivity.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.me.chance.AddChanceActivity;
import com.peltanix.science.ui.me.chance.AddChancePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class AddChanceModule {
    /**
     * Final, so every presenter this module builds receives the same activity instance.
     */
    private final AddChanceActivity mAddChanceActivity;

    public AddChanceModule(AddChanceActivity addChanceActivity) {
        mAddChanceActivity = addChanceActivity;
    }

    @PerActivity
    @Provides
    public AddChancePresenter provideDetailPresenter() {
        return new AddChancePresenter(mAddChanceActivity);
    }
}
