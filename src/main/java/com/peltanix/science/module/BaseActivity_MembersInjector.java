package com.peltanix.science.module;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets only the presenter field of BaseActivity.
 */
public final class BaseActivity_MembersInjector<T extends IBasePresenter> implements MembersInjector<BaseActivity<T>> {
    private final Provider<T> mPresenterProvider;

    public BaseActivity_MembersInjector(Provider<T> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <T extends IBasePresenter> MembersInjector<BaseActivity<T>> create(Provider<T> mPresenterProvider) {
        return new BaseActivity_MembersInjector<T>(mPresenterProvider);
    }

    @Override
    public void injectMembers(BaseActivity<T> instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static <T extends IBasePresenter> void injectMPresenter(BaseActivity<T> instance, T mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
