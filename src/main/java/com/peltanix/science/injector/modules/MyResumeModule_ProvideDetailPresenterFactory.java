/*
 * Wraps MyResumeModule for the Factory interface. get() forwards to the static
 * provideDetailPresenter, which calls the module and rejects a null presenter with a
 * NullPointerException.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.me.talent.MyResumePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyResumeModule_ProvideDetailPresenterFactory implements Factory<MyResumePresenter> {
    private final MyResumeModule module;

    public MyResumeModule_ProvideDetailPresenterFactory(MyResumeModule module) {

        this.module = module;
    }

    @Override
    public MyResumePresenter get() {
        return provideDetailPresenter(module);
    }

    public static MyResumeModule_ProvideDetailPresenterFactory create(
            MyResumeModule module) {
        // Equivalent to the constructor. The module reference is kept for the life of the factory.
        return new MyResumeModule_ProvideDetailPresenterFactory(module);
    }

    public static MyResumePresenter provideDetailPresenter(MyResumeModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
