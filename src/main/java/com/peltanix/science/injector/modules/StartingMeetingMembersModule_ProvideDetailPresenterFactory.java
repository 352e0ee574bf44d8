/*
 * Factory for StartingMeetingMembersPresenter that holds a StartingMeetingMembersModule. Calling
 * get() runs the static provideDetailPresenter, which calls the module's provider method and
 * passes the result through Preconditions.checkNotNull. A null presenter therefore stops injection
 * with a NullPointerException.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.meeting.starting.StartingMeetingMembersPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartingMeetingMembersModule_ProvideDetailPresenterFactory implements Factory<StartingMeetingMembersPresenter> {
    private final StartingMeetingMembersModule module;

    public StartingMeetingMembersModule_ProvideDetailPresenterFactory(StartingMeetingMembersModule module) {
        // The module is stored as given; a null module would only fail later, when get()
        // dereferences it.
        this.module = module;
    }

    @Override
    public StartingMeetingMembersPresenter get() {
        return provideDetailPresenter(module);
    }

    public static StartingMeetingMembersModule_ProvideDetailPresenterFactory create(StartingMeetingMembersModule module) {
        return new StartingMeetingMembersModule_ProvideDetailPresenterFactory(module);
    }

    public static StartingMeetingMembersPresenter provideDetailPresenter(StartingMeetingMembersModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
