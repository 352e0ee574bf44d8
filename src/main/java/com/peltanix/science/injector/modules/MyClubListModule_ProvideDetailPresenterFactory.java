/*
 * Adapts MyClubListModule to the Factory interface. get() calls the static provideDetailPresenter,
 * which asks the module for a presenter and throws a NullPointerException if it gets null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.club.MyClubListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyClubListModule_ProvideDetailPresenterFactory implements Factory<MyClubListPresenter> {
    private final MyClubListModule module;

    public MyClubListModule_ProvideDetailPresenterFactory(MyClubListModule module) {

        this.module = module;
    }

    @Override
    public MyClubListPresenter get() {
        return provideDetailPresenter(module);
    }

    /**
     * Static shortcut for the constructor, giving the same factory bound to the given module.
     */
    public static MyClubListModule_ProvideDetailPresenterFactory create(
            MyClubListModule module) {
        return new MyClubListModule_ProvideDetailPresenterFactory(module);
    }

    public static MyClubListPresenter provideDetailPresenter(MyClubListModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
