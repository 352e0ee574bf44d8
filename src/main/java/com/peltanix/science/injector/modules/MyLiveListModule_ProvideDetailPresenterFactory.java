/*
 * Adapts MyLiveListModule to the Factory interface. get() and the static provideDetailPresenter
 * both end in the module's method, and a null result is turned into a NullPointerException.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.me.MyLiveListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyLiveListModule_ProvideDetailPresenterFactory implements Factory<MyLiveListPresenter> {
    private final MyLiveListModule module;

    public MyLiveListModule_ProvideDetailPresenterFactory(MyLiveListModule module) {

        this.module = module;
    }

    @Override
    public MyLiveListPresenter get() {
        return provideDetailPresenter(module);
    }

    public static MyLiveListModule_ProvideDetailPresenterFactory create(
            MyLiveListModule module) {
        // Static shortcut for the constructor. It stores the module without checking it, so a null
        // module fails only when get() is called.
        return new MyLiveListModule_ProvideDetailPresenterFactory(module);
    }

    public static MyLiveListPresenter provideDetailPresenter(MyLiveListModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
