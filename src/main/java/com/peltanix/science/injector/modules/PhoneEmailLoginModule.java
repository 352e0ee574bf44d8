/*
 * Supplies the presenter for the other-phone login screen to a Dagger graph. The activity, account
 * and code passed to the constructor are kept in fields and handed, unchanged and unchecked, to a
 * new PhoneEmailPresenter each time provideDetailPresenter runs. The module must therefore be
 * built with its final values before the graph asks for the presenter.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.login.OtherPhoneLoginActivity;
import com.peltanix.science.ui.login.PhoneEmailPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class PhoneEmailLoginModule {
    private OtherPhoneLoginActivity mOtherPhoneLoginActivity;
    private String account;
    private String code;
    /**
     * Nothing is validated here, so a null account or code reaches the presenter as null.
     */
    public PhoneEmailLoginModule(OtherPhoneLoginActivity otherPhoneLoginActivity, String account, String code) {
        mOtherPhoneLoginActivity = otherPhoneLoginActivity;
        this.account = account;
        this.code = code;
    }

    /**
     * Provides <code>PhoneEmailPresenter</code> type instance.
     *
     * @return <code>PhoneEmailPresenter</code> instance.
     */
    @PerActivity
    @Provides
    public PhoneEmailPresenter provideDetailPresenter() {
        // The argument order (activity, account, code) must match PhoneEmailPresenter's
        // constructor.
        return new PhoneEmailPresenter(mOtherPhoneLoginActivity, account, code);
    }
}
