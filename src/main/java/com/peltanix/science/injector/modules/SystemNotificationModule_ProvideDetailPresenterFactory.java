/*
 * Adapts SystemNotificationModule to a Factory of SystemNotificationPresenter. create() or the
 * constructor binds the module, and get() goes through the static provideDetailPresenter. That
 * method calls the module's provider and fails with a NullPointerException if it returns null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.me.notification.SystemNotificationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemNotificationModule_ProvideDetailPresenterFactory implements Factory<SystemNotificationPresenter> {
    private final SystemNotificationModule module;

    public SystemNotificationModule_ProvideDetailPresenterFactory(SystemNotificationModule module) {
        this.module = module;
    }

    @Override
    public SystemNotificationPresenter get() {
        return provideDetailPresenter(module);
    }

    public static SystemNotificationModule_ProvideDetailPresenterFactory create(SystemNotificationModule module) {
        return new SystemNotificationModule_ProvideDetailPresenterFactory(module);
    }

    public static SystemNotificationPresenter provideDetailPresenter(SystemNotificationModule instance) {
        // The check turns a null from the provider into an immediate exception at this point
        // rather than a later failure in the injected class.
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
