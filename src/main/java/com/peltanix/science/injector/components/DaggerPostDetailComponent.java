/*
 * Hands a PostDetailPresenter to a PostDetailActivity using Dagger. Callers must go builder(),
 * postDetailModule, applicationComponent, build(), and only then inject, since the constructor is
 * private and build rejects either missing value. Initialize runs once in the constructor and
 * keeps a caching provider around the module's presenter factory, so one presenter instance is
 * reused for every inject performed by this component.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.PostDetailModule;
import com.peltanix.science.injector.modules.PostDetailModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.club.PostDetailActivity;
import com.peltanix.science.ui.club.PostDetailPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerPostDetailComponent implements PostDetailComponent {

    private Provider<PostDetailPresenter> provideDetailPresenterProvider;

    private DaggerPostDetailComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // DoubleCheck turns the module factory into a lazy single instance: nothing is built until
        // the first get(), and that result is returned on every later call.
        this.provideDetailPresenterProvider =
                DoubleCheck.provider(
                        PostDetailModule_ProvideDetailPresenterFactory.create(
                                builder.postDetailModule));
    }


    @Override
    public void inject(PostDetailActivity mContext) {
        // The parameter named mContext is the PostDetailActivity receiving the presenter.
        injectPostDetailActivity(mContext);
    }

    private PostDetailActivity injectPostDetailActivity(PostDetailActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private PostDetailModule postDetailModule;
        private ApplicationComponent applicationComponent;

        private Builder() {}

        public Builder postDetailModule(PostDetailModule postDetailModule) {
            // Null is refused with NullPointerException here rather than being stored.
            this.postDetailModule = Preconditions.checkNotNull(postDetailModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public PostDetailComponent build() {
            // A Builder missing either value makes build throw IllegalStateException naming that
            // class; the module is checked first.
            Preconditions.checkBuilderRequirement(postDetailModule, PostDetailModule.class);
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            return new DaggerPostDetailComponent(this);
        }
    }
}
