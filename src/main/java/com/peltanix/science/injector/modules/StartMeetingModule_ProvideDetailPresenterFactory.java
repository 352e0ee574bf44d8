/*
 * Wraps StartMeetingModule as a Factory of StartMeetingPresenter. create() builds the factory
 * around a module, and get() then goes through the static provideDetailPresenter. That method
 * invokes the module and throws NullPointerException if the presenter comes back null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.meeting.detail.StartMeetingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartMeetingModule_ProvideDetailPresenterFactory implements Factory<StartMeetingPresenter> {
    private final StartMeetingModule module;

    public StartMeetingModule_ProvideDetailPresenterFactory(StartMeetingModule module) {
        this.module = module;
    }

    @Override
    public StartMeetingPresenter get() {
        return provideDetailPresenter(module);
    }

    public static StartMeetingModule_ProvideDetailPresenterFactory create(StartMeetingModule module) {
        return new StartMeetingModule_ProvideDetailPresenterFactory(module);
    }

    public static StartMeetingPresenter provideDetailPresenter(StartMeetingModule instance) {
        // The message names the rule being enforced: this provider method may not yield null.
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
