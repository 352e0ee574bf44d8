/*
 * Builds the chance presenter for a fragment, passing along the chance-type and subject lists
 * supplied when the module was created.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.ui.contacts.chance.ChanceFragment;
import com.peltanix.science.ui.contacts.chance.ChancePresenter;

import dagger.Module;
import dagger.Provides;

import java.util.List;

@Module
public class ChanceModule {


    private final ChanceFragment mContext;
    /**
     * Both lists are kept by reference, not copied, so changes made to those list objects after
     * construction are visible when the presenter is built.
     */
    private final List<Integer> mChanceTypes;
    private final List<Integer> mSubjects;

    public ChanceModule(ChanceFragment mContext, List<Integer> mChanceTypes, List<Integer> mSubjects) {
        this.mContext = mContext;
        this.mChanceTypes = mChanceTypes;
        this.mSubjects = mSubjects;
    }

    @PerFragment
    @Provides
    public ChancePresenter provideDetailPresenter() {
        return new ChancePresenter(mContext, mContext, mChanceTypes, mSubjects);
    }


}
