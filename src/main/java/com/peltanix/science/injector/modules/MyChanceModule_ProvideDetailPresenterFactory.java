/*
 * Lets the injector obtain a MyChancePresenter through the Factory interface by delegating to
 * MyChanceModule and refusing a null result.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.me.chance.MyChancePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyChanceModule_ProvideDetailPresenterFactory implements Factory<MyChancePresenter> {
    private final MyChanceModule module;

    public MyChanceModule_ProvideDetailPresenterFactory(MyChanceModule module) {

        this.module = module;
    }

    @Override
    public MyChancePresenter get() {
        // Delegates to the static helper, so instance and static callers share the same null
        // check.
        return provideDetailPresenter(module);
    }

    public static MyChanceModule_ProvideDetailPresenterFactory create(
            MyChanceModule module) {
        return new MyChanceModule_ProvideDetailPresenterFactory(module);
    }

    public static MyChancePresenter provideDetailPresenter(MyChanceModule instance) {
        // On null this throws a NullPointerException carrying the message below. Otherwise it
        // returns the module's new presenter.
        return Preconditions.checkNotNull(instance.provideDetailPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
