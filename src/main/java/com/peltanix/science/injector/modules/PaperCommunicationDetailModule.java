/*
 * Supplies Dagger with a PaperCommunicationDetailPresenter wired to the
 * CommunicationDetailActivity passed to the constructor. The module has to be built with that
 * activity before a component can use it.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.communication.CommunicationDetailActivity;
import com.peltanix.science.ui.communication.PaperCommunicationDetailPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class PaperCommunicationDetailModule {

    /**
     * Every presenter this module creates targets this one activity.
     */
    private CommunicationDetailActivity mCommunicationDetailActivity;

    public PaperCommunicationDetailModule(CommunicationDetailActivity communicationDetailActivity) {
        this.mCommunicationDetailActivity = communicationDetailActivity;
    }

    /**
     * With the PerActivity scope, a component that carries that scope keeps one presenter. The
     * method itself still builds a new one on each call.
     */
    @PerActivity
    @Provides
    public PaperCommunicationDetailPresenter provideDetailPresenter() {
        return new PaperCommunicationDetailPresenter(mCommunicationDetailActivity);
    }
}
