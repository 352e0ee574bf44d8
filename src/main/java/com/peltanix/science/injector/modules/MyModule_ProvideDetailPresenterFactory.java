/*
 * Lets the injector fetch a MyPresenter through the Factory interface by delegating to MyModule.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.me.MyPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyModule_ProvideDetailPresenterFactory implements Factory<MyPresenter> {
    private final MyModule module;

    public MyModule_ProvideDetailPresenterFactory(MyModule module) {

        this.module = module;
    }

    @Override
    public MyPresenter get() {
        return provideDetailPresenter(module);
    }

    public static MyModule_ProvideDetailPresenterFactory create(
            MyModule module) {
        return new MyModule_ProvideDetailPresenterFactory(module);
    }

    public static MyPresenter provideDetailPresenter(MyModule instance) {
        // Throws a NullPointerException with this message if the module returns null. Otherwise it
        // returns the newly built presenter.
        return Preconditions.checkNotNull(instance.provideDetailPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
