/*
 * Supplies a PersonalLetterDetailPresenter to a PersonalLetterDetailActivity using Dagger. The
 * required order is builder(), then both setters, then build(), then inject, and build rejects a
 * Builder that lacks either the PersonalLetterDetailModule or the ApplicationComponent. The
 * constructor calls initialize a single time, and the provider it stores caches the presenter, so
 * repeated inject calls on one component share a single presenter instance.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.PersonalLetterDetailModule;
import com.peltanix.science.injector.modules.PersonalLetterDetailModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.letter.PersonalLetterDetailActivity;
import com.peltanix.science.ui.letter.PersonalLetterDetailPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerPersonalLetterDetailComponent implements PersonalLetterDetailComponent {

    /**
     * Assigned only in initialize, this holds the memoized presenter provider that every inject
     * call reads.
     */
    private Provider<PersonalLetterDetailPresenter> provideDetailPresenterProvider;

    private DaggerPersonalLetterDetailComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Wrapping the module factory in DoubleCheck delays building the presenter until the first
        // get() and then keeps returning that same instance.
        this.provideDetailPresenterProvider = DoubleCheck.provider(PersonalLetterDetailModule_ProvideDetailPresenterFactory.create(builder.personalLetterDetailModule));
    }

    @Override
    public void inject(PersonalLetterDetailActivity personalLetterDetailActivity) {
        injectPersonalLetterDetailActivity(personalLetterDetailActivity);
    }

    private PersonalLetterDetailActivity injectPersonalLetterDetailActivity(PersonalLetterDetailActivity instance) {
        // The presenter is fetched before injectMPresenter receives it, so an exception thrown by
        // the module factory propagates out of inject.
        BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private PersonalLetterDetailModule personalLetterDetailModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public Builder personalLetterDetailModule(PersonalLetterDetailModule personalLetterDetailModule) {
            // Rejecting null here with NullPointerException means a field set through this Builder
            // is never null, which is what build's requirement check relies on.
            this.personalLetterDetailModule = Preconditions.checkNotNull(personalLetterDetailModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public PersonalLetterDetailComponent build() {
            Preconditions.checkBuilderRequirement(personalLetterDetailModule, PersonalLetterDetailModule.class);
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            return new DaggerPersonalLetterDetailComponent(this);
        }
    }
}
