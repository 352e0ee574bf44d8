/*
 * Gives the injector a MyFollowPresenter through the Factory interface by calling MyFollowModule
 * and refusing a null result.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.follow.MyFollowPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyFollowModule_ProvideDetailPresenterFactory implements Factory<MyFollowPresenter> {
    private final MyFollowModule module;

    public MyFollowModule_ProvideDetailPresenterFactory(MyFollowModule module) {

        this.module = module;
    }

    @Override
    public MyFollowPresenter get() {
        // Routes through the static helper, so the null check is the same for this call and for
        // direct static callers.
        return provideDetailPresenter(module);
    }

    public static MyFollowModule_ProvideDetailPresenterFactory create(
            MyFollowModule module) {
        // Same as calling the constructor.
        return new MyFollowModule_ProvideDetailPresenterFactory(module);
    }

    public static MyFollowPresenter provideDetailPresenter(MyFollowModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
