/*
 * Supplies a PublishDynamicsPresenter to a PublishActivity by way of Dagger. The flow is
 * builder(), then setting a PublishDynamicsModule and an ApplicationComponent, then build(), then
 * inject. The constructor calls initialize once to wrap the module's presenter factory in a
 * caching provider, so the presenter is created lazily and every activity injected by this
 * component shares it.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.PublishDynamicsModule;
import com.peltanix.science.injector.modules.PublishDynamicsModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.publish.PublishActivity;
import com.peltanix.science.ui.publish.PublishDynamicsPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerPublishDynamicsComponent implements PublishDynamicsComponent {

    /**
     * Memoized provider holding the presenter after its first get(); only initialize assigns it.
     */
    private Provider<PublishDynamicsPresenter> provideDetailPresenterProvider;


    private DaggerPublishDynamicsComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // DoubleCheck runs the module factory once, on first demand, guarded by double-checked
        // locking for concurrent callers.
        this.provideDetailPresenterProvider = DoubleCheck.provider(PublishDynamicsModule_ProvideDetailPresenterFactory.create(builder.publishDynamicsModule));
    }

    @Override
    public void inject(PublishActivity publishActivity) {
        injectPublishActivity(publishActivity);
    }

    private PublishActivity injectPublishActivity(PublishActivity instance) {
        // The presenter is obtained first, so an exception from the module factory propagates out
        // of inject before anything is passed to injectMPresenter.
        BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private PublishDynamicsModule publishDynamicsModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public Builder publishDynamicsModule(PublishDynamicsModule publishDynamicsModule) {
            this.publishDynamicsModule = Preconditions.checkNotNull(publishDynamicsModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public PublishDynamicsComponent build() {
            Preconditions.checkBuilderRequirement(publishDynamicsModule, PublishDynamicsModule.class);
            // A missing module or ApplicationComponent makes build throw IllegalStateException
            // naming the class.
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            return new DaggerPublishDynamicsComponent(this);
        }
    }
}
