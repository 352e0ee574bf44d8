/*
 * Wires a PersonalLetterPresenter into a PersonalLetterActivity through Dagger. Callers go through
 * builder(), supply both a PersonalLetterModule and an ApplicationComponent, call build(), then
 * call inject. The private constructor runs initialize once, which wraps the module's presenter
 * factory in a caching provider, so every inject on this component shares one presenter instance.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.PersonalLetterModule;
import com.peltanix.science.injector.modules.PersonalLetterModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.letter.PersonalLetterActivity;
import com.peltanix.science.ui.letter.PersonalLetterPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerPersonalLetterComponent implements PersonalLetterComponent {

    private Provider<PersonalLetterPresenter> provideDetailPresenterProvider;


    private DaggerPersonalLetterComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // DoubleCheck.provider creates the presenter on the first get() and returns that cached
        // object afterwards, so injecting two activities from one component gives both of them the
        // same presenter.
        this.provideDetailPresenterProvider = DoubleCheck.provider(PersonalLetterModule_ProvideDetailPresenterFactory.create(builder.personalLetterModule));
    }

    @Override
    public void inject(PersonalLetterActivity personalLetterActivity) {
        injectPersonalLetterActivity(personalLetterActivity);
    }

    private PersonalLetterActivity injectPersonalLetterActivity(PersonalLetterActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private PersonalLetterModule personalLetterModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public Builder personalLetterModule(PersonalLetterModule personalLetterModule) {
            // A null module throws NullPointerException here instead of failing later in build or
            // inject.
            this.personalLetterModule = Preconditions.checkNotNull(personalLetterModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public PersonalLetterComponent build() {
            // If either setter was skipped, build throws IllegalStateException naming the missing
            // class, checking the module before the ApplicationComponent.
            Preconditions.checkBuilderRequirement(personalLetterModule, PersonalLetterModule.class);
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            return new DaggerPersonalLetterComponent(this);
        }
    }
}
