package com.peltanix.science.module;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets only the presenter field of BaseFragment.
 */
public final class BaseFragment_MembersInjector<T extends IBasePresenter> implements MembersInjector<BaseFragment<T>> {
    private final Provider<T> mPresenterProvider;

    public BaseFragment_MembersInjector(Provider<T> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <T extends IBasePresenter> MembersInjector<BaseFragment<T>> create(Provider<T> mPresenterProvider) {
        return new BaseFragment_MembersInjector<T>(mPresenterProvider);
    }

    @Override
    public void injectMembers(BaseFragment<T> instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static <T extends IBasePresenter> void injectMPresenter(BaseFragment<T> instance, T mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
