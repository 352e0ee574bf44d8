/*
 * Gives a PublishPostPresenter to a PublishPostActivity through Dagger. Callers obtain a Builder
 * with builder(), set the PublishPostModule and the ApplicationComponent, call build(), then
 * inject. Initialize runs once in the private constructor, caching the module's presenter factory,
 * so every inject on the same component hands over one shared presenter created on first use.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.PublishPostModule;
import com.peltanix.science.injector.modules.PublishPostModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.club.PublishPostActivity;
import com.peltanix.science.ui.club.PublishPostPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerPublishPostComponent implements PublishPostComponent {

    private Provider<PublishPostPresenter> provideDetailPresenterProvider;


    private DaggerPublishPostComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // DoubleCheck defers creating the presenter until the first get() and returns that cached
        // instance for every call after it.
        this.provideDetailPresenterProvider = DoubleCheck.provider(PublishPostModule_ProvideDetailPresenterFactory.create(builder.publishPostModule));
    }

    @Override
    public void inject(PublishPostActivity publishPostActivity) {
        injectPublishPostActivity(publishPostActivity);
    }

    private PublishPostActivity injectPublishPostActivity(PublishPostActivity instance) {
        // Injecting a second PublishPostActivity from this component passes the same presenter
        // object the first one received.
        BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private PublishPostModule publishPostModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public Builder publishPostModule(PublishPostModule publishPostModule) {
            // Null is rejected with NullPointerException at the setter rather than later in build.
            this.publishPostModule = Preconditions.checkNotNull(publishPostModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public PublishPostComponent build() {
            // Build throws IllegalStateException naming the class if either setter was never
            // called.
            Preconditions.checkBuilderRequirement(publishPostModule, PublishPostModule.class);
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            return new DaggerPublishPostComponent(this);
        }
    }
}
