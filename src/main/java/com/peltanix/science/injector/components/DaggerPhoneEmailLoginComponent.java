/*
 * Provides a PhoneEmailPresenter to an OtherPhoneLoginActivity through Dagger. Use runs builder(),
 * both setters (PhoneEmailLoginModule and ApplicationComponent), build(), then inject. The
 * constructor's single initialize call wraps the module's presenter factory in DoubleCheck, so the
 * presenter is created on the first inject and that same object goes to every activity later
 * injected by this component.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.PhoneEmailLoginModule;
import com.peltanix.science.injector.modules.PhoneEmailLoginModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.login.OtherPhoneLoginActivity;
import com.peltanix.science.ui.login.PhoneEmailPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerPhoneEmailLoginComponent implements PhoneEmailLoginComponent {

    /**
     * Memoized provider filled in by initialize; the first get() invokes the module factory and
     * later calls return the cached result.
     */
    private Provider<PhoneEmailPresenter> provideDetailPresenterProvider;


    private DaggerPhoneEmailLoginComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.provideDetailPresenterProvider = DoubleCheck.provider(PhoneEmailLoginModule_ProvideDetailPresenterFactory.create(builder.phoneEmailLoginModule));
    }

    @Override
    public void inject(OtherPhoneLoginActivity otherPhoneLoginActivity) {
        injectOtherPhoneLoginActivity(otherPhoneLoginActivity);
    }

    private OtherPhoneLoginActivity injectOtherPhoneLoginActivity(OtherPhoneLoginActivity instance) {
        // The activity class is OtherPhoneLoginActivity while the presenter comes from
        // PhoneEmailLoginModule, so a change to either must keep their types compatible with
        // injectMPresenter.
        BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private PhoneEmailLoginModule phoneEmailLoginModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public Builder phoneEmailLoginModule(PhoneEmailLoginModule phoneEmailLoginModule) {
            // Null is refused here with NullPointerException, so build's later check only has to
            // catch a setter that was never called.
            this.phoneEmailLoginModule = Preconditions.checkNotNull(phoneEmailLoginModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public PhoneEmailLoginComponent build() {
            // Build throws IllegalStateException naming the missing class if the module or the
            // ApplicationComponent was not set.
            Preconditions.checkBuilderRequirement(phoneEmailLoginModule, PhoneEmailLoginModule.class);
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            return new DaggerPhoneEmailLoginComponent(this);
        }
    }
}
