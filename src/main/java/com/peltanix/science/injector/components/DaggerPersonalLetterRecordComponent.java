/*
 * Connects a PersonalLetterRecordPresenter to a PersonalLetterRecordActivity with Dagger. A
 * component exists only through builder() followed by build(), and build insists that both the
 * PersonalLetterRecordModule and the ApplicationComponent were supplied. During construction
 * initialize stores a caching provider around the module's presenter factory, and inject pulls
 * from it, so the first inject creates the presenter and later injects on the same component reuse
 * it.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.PersonalLetterRecordModule;
import com.peltanix.science.injector.modules.PersonalLetterRecordModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.letter.PersonalLetterRecordActivity;
import com.peltanix.science.ui.letter.PersonalLetterRecordPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerPersonalLetterRecordComponent implements PersonalLetterRecordComponent {

    /**
     * Set once by initialize and never reassigned; its get() is the only path by which a presenter
     * reaches the activity.
     */
    private Provider<PersonalLetterRecordPresenter> provideDetailPresenterProvider;


    private DaggerPersonalLetterRecordComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // DoubleCheck guards the factory with double-checked locking, so even concurrent first
        // calls to get() end up with one cached presenter.
        this.provideDetailPresenterProvider = DoubleCheck.provider(PersonalLetterRecordModule_ProvideDetailPresenterFactory.create(builder.personalLetterRecordModule));
    }

    @Override
    public void inject(PersonalLetterRecordActivity personalLetterRecordActivity) {
        injectPersonalLetterRecordActivity(personalLetterRecordActivity);
    }

    private PersonalLetterRecordActivity injectPersonalLetterRecordActivity(PersonalLetterRecordActivity instance) {
        // For example, injecting the activity, then injecting a recreated activity from the same
        // component, passes the identical presenter object both times.
        BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private PersonalLetterRecordModule personalLetterRecordModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public Builder personalLetterRecordModule(PersonalLetterRecordModule personalLetterRecordModule) {
            this.personalLetterRecordModule = Preconditions.checkNotNull(personalLetterRecordModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public PersonalLetterRecordComponent build() {
            // Calling build without the module, or without the ApplicationComponent, throws
            // IllegalStateException that names the absent class.
            Preconditions.checkBuilderRequirement(personalLetterRecordModule, PersonalLetterRecordModule.class);
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            return new DaggerPersonalLetterRecordComponent(this);
        }
    }
}
