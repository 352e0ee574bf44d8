/*
 * Provides a MyThemePresenter through the Factory interface by delegating to MyThemeModule and
 * refusing a null result.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.communication.remind.MyThemePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyThemeModule_ProvideDetailPresenterFactory implements Factory<MyThemePresenter> {
    private final MyThemeModule module;

    public MyThemeModule_ProvideDetailPresenterFactory(MyThemeModule module) {

        this.module = module;
    }

    @Override
    public MyThemePresenter get() {
        // Sends the call through the static helper, so both paths share the null check.
        return provideDetailPresenter(module);
    }

    public static MyThemeModule_ProvideDetailPresenterFactory create(
            MyThemeModule module) {
        return new MyThemeModule_ProvideDetailPresenterFactory(module);
    }

    public static MyThemePresenter provideDetailPresenter(MyThemeModule instance) {
        // A null from the module raises a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideDetailPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
