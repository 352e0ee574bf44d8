/*
 * Gives Dagger a PaperCommunicationPresenter built around the PaperCommunicationFragment handed to
 * the constructor, and marks the binding with the PerFragment scope.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.ui.communication.PaperCommunicationFragment;
import com.peltanix.science.ui.communication.PaperCommunicationPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class PaperCommunicationModule {

    private PaperCommunicationFragment mPaperCommunicationFragment;

    public PaperCommunicationModule(PaperCommunicationFragment paperCommunicationFragment) {
        this.mPaperCommunicationFragment = paperCommunicationFragment;
    }

    /**
     * A component that carries PerFragment hands out one presenter for its lifetime. Without that
     * scope, each request would run the constructor below again.
     */
    @PerFragment
    @Provides
    public PaperCommunicationPresenter provideDetailPresenter() {
        return new PaperCommunicationPresenter(mPaperCommunicationFragment);
    }
}
