/*
 * Injects a PersonalFragmentPresenter into a PersonalMoreInfoActivity via Dagger. A caller obtains
 * the Builder from builder(), sets a PersonalMoreInfoModule and an ApplicationComponent, calls
 * build(), and only then calls inject. Construction runs initialize, which stores a caching
 * provider over the module's presenter factory, so the presenter is built lazily on the first
 * inject and shared by all later ones on this component.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.PersonalMoreInfoModule;
import com.peltanix.science.injector.modules.PersonalMoreInfoModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.me.PersonalFragmentPresenter;
import com.peltanix.science.ui.me.PersonalMoreInfoActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerPersonalMoreInfoComponent implements PersonalMoreInfoComponent {

    /**
     * The presenter type here is PersonalFragmentPresenter even though the injected target is
     * PersonalMoreInfoActivity.
     */
    private Provider<PersonalFragmentPresenter> provideDetailPresenterProvider;


    private DaggerPersonalMoreInfoComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // The cached provider makes the module factory run at most once per component instance, on
        // the first call to get().
        this.provideDetailPresenterProvider = DoubleCheck.provider(PersonalMoreInfoModule_ProvideDetailPresenterFactory.create(builder.personalMoreInfoModule));
    }

    @Override
    public void inject(PersonalMoreInfoActivity personalMoreInfoActivity) {
        injectPersonalMoreInfoActivity(personalMoreInfoActivity);
    }

    private PersonalMoreInfoActivity injectPersonalMoreInfoActivity(PersonalMoreInfoActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private PersonalMoreInfoModule personalMoreInfoModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public Builder personalMoreInfoModule(PersonalMoreInfoModule personalMoreInfoModule) {
            // Passing null throws NullPointerException immediately and leaves the Builder
            // unchanged.
            this.personalMoreInfoModule = Preconditions.checkNotNull(personalMoreInfoModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public PersonalMoreInfoComponent build() {
            // Each requirement check throws IllegalStateException naming the class when its setter
            // was never called, so an incomplete Builder never yields a component.
            Preconditions.checkBuilderRequirement(personalMoreInfoModule, PersonalMoreInfoModule.class);
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            return new DaggerPersonalMoreInfoComponent(this);
        }
    }
}
