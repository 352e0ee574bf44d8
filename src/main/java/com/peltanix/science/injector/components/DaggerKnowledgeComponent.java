/*
 * Implements KnowledgeComponent. The Builder collects a KnowledgeModule and an
 * ApplicationComponent, refuses to build while either is missing, and the constructor turns the
 * module into a single cached presenter provider. inject then puts that provider's presenter into
 * the fragment's base-class presenter field.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.KnowledgeModule;
import com.peltanix.science.injector.modules.KnowledgeModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.knowledge.KnowledgeFragment;
import com.peltanix.science.ui.knowledge.KnowledgePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerKnowledgeComponent implements KnowledgeComponent {
    /**
     * Wrapped in DoubleCheck, so the module's factory runs at most once per component and every
     * injection through this component receives that same presenter.
     */
    private Provider<KnowledgePresenter> provideDetailPresenterProvider;

    private DaggerKnowledgeComponent(KnowledgeModule knowledgeModuleParam, ApplicationComponent applicationComponent) {

        initialize(knowledgeModuleParam, applicationComponent);

    }

    @SuppressWarnings("unchecked")
    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final KnowledgeModule knowledgeModuleParam, final ApplicationComponent applicationComponent) {

        this.provideDetailPresenterProvider = DoubleCheck.provider(KnowledgeModule_ProvideDetailPresenterFactory.create(knowledgeModuleParam));

    }

    @Override
    public void inject(KnowledgeFragment mKnowledgeFragment) {
        injectKnowledgeFragment(mKnowledgeFragment);
    }

    private KnowledgeFragment injectKnowledgeFragment(KnowledgeFragment instance) {
        // The field being set is declared on the fragment's base class; the first call here is the
        // one that builds the presenter.
        BaseFragment_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private KnowledgeModule knowledgeModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public Builder knowledgeModule(KnowledgeModule knowledgeModule) {
            // Null is rejected as soon as it is passed, not later at build time.
            this.knowledgeModule = Preconditions.checkNotNull(knowledgeModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public KnowledgeComponent build() {
            // Throws if either setter was never called, naming the missing type.
            Preconditions.checkBuilderRequirement(knowledgeModule, KnowledgeModule.class);
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            return new DaggerKnowledgeComponent(knowledgeModule, applicationComponent);
        }
    }
}
