/*
 * Supplies MyFollowJournalModule's presenter through the Factory interface. get() goes through the
 * static provideDetailPresenter, so both paths pass the same non-null check.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.follow.MyFollowJournalPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyFollowJournalModule_ProvideDetailPresenterFactory implements Factory<MyFollowJournalPresenter> {
    private final MyFollowJournalModule module;

    public MyFollowJournalModule_ProvideDetailPresenterFactory(MyFollowJournalModule module) {

        this.module = module;
    }

    @Override
    public MyFollowJournalPresenter get() {
        return provideDetailPresenter(module);
    }

    public static MyFollowJournalModule_ProvideDetailPresenterFactory create(
            MyFollowJournalModule module) {
        return new MyFollowJournalModule_ProvideDetailPresenterFactory(module);
    }

    public static MyFollowJournalPresenter provideDetailPresenter(MyFollowJournalModule instance) {
        // A null from the module ends in a NullPointerException with this message. A non-null
        // presenter is returned unchanged. No instance is cached here, so repeated get() calls
        // give new presenters.
        return Preconditions.checkNotNull(instance.provideDetailPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
