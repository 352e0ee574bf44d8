/*
 * Dagger module wrapping a MessageActivity. Its provider, annotated @PerFragment, builds a new
 * MessagePresenter from that activity on each call.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.ui.contacts.message.MessageActivity;
import com.peltanix.science.ui.contacts.message.MessagePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MessageModule {

    /**
     * Final, so every presenter from this module receives the same activity.
     */
    private final MessageActivity mContext;

    public MessageModule(MessageActivity messageActivity) {
        this.mContext = messageActivity;
    }

    @PerFragment
    @Provides
    public MessagePresenter provideDetailPresenter() {
        return new MessagePresenter(mContext);
    }

}
