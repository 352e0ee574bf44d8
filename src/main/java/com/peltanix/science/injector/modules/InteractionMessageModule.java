/*
 * Dagger module that holds one InteractionMessageActivity and builds an
 * InteractionMessagePresenter from it whenever its provider is invoked.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.me.message.InteractionMessageActivity;
import com.peltanix.science.ui.me.message.InteractionMessagePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class InteractionMessageModule {

    private InteractionMessageActivity mInteractionMessageActivity;

    public InteractionMessageModule(InteractionMessageActivity interactionMessageActivity) {
        mInteractionMessageActivity=interactionMessageActivity;
    }

    @PerActivity
    @Provides
    public InteractionMessagePresenter provideDetailPresenter() {
        // The same activity fills both constructor arguments, so it must be assignable to both
        // parameter types the presenter declares.
        return new InteractionMessagePresenter(mInteractionMessageActivity, mInteractionMessageActivity);
    }

}
