/*
 * Dagger members injector for BaseMeetingActivity. create wraps a presenter Provider, and each
 * injectMembers call takes one presenter from it. It writes that presenter into mPresenter through
 * the static injectMPresenter, which can reach the protected field because both classes share a
 * package.
 */
package com.peltanix.science.module;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMeetingActivity_MembersInjector<T extends IBasePresenter> implements MembersInjector<BaseMeetingActivity<T>> {
    private final Provider<T> mPresenterProvider;

    public BaseMeetingActivity_MembersInjector(Provider<T> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <T extends IBasePresenter> MembersInjector<BaseMeetingActivity<T>> create(Provider<T> mPresenterProvider) {
        return new BaseMeetingActivity_MembersInjector<T>(mPresenterProvider);
    }

    @Override
    public void injectMembers(BaseMeetingActivity<T> instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static <T extends IBasePresenter> void injectMPresenter(BaseMeetingActivity<T> instance, T mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
