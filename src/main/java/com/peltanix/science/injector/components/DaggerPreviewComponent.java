/*
 * Feeds a PreviewPresenter into a PreviewActivity through Dagger. A component is made only through
 * builder(), with both a PreviewModule and an ApplicationComponent set before build(). Initialize
 * runs once from the constructor and caches the module's presenter factory, so the first inject
 * creates the presenter and any further inject on this component passes that same instance.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.PreviewModule;
import com.peltanix.science.injector.modules.PreviewModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.knowledge.PreviewActivity;
import com.peltanix.science.ui.knowledge.PreviewPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerPreviewComponent implements PreviewComponent {

    /**
     * Set once in initialize; get() creates the presenter on first use and returns the cached one
     * after that.
     */
    private Provider<PreviewPresenter> provideDetailPresenterProvider;


    private DaggerPreviewComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.provideDetailPresenterProvider = DoubleCheck.provider(PreviewModule_ProvideDetailPresenterFactory.create(builder.previewModule));
    }

    @Override
    public void inject(PreviewActivity previewActivity) {
        injectPreviewActivity(previewActivity);
    }

    private PreviewActivity injectPreviewActivity(PreviewActivity instance) {
        // Two inject calls on one component, for example across an activity recreation, receive
        // the same presenter because the provider caches it.
        BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private PreviewModule previewModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public Builder previewModule(PreviewModule previewModule) {
            // A null argument throws NullPointerException here.
            this.previewModule = Preconditions.checkNotNull(previewModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public PreviewComponent build() {
            // Build throws IllegalStateException naming the class if either setter was never
            // called, so no half-configured component is created.
            Preconditions.checkBuilderRequirement(previewModule, PreviewModule.class);
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            return new DaggerPreviewComponent(this);
        }
    }
}
