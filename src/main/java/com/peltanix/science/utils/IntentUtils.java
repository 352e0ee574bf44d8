/*
 * Opens a user's profile screen when someone is logged in, and otherwise starts the login flow
 * instead.
 */
package com.peltanix.science.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.me.PersonalInfoActivity;

public class IntentUtils {
    public static void intentUserInfo(Activity mContent, String userId){
        if (ProfileManager.getInstance().isLogin()){
            // When logged in, an empty user id does nothing. isMyself is true only when the id
            // matches the logged-in user's id, and request code 100 lets the caller match the
            // result.
            if (!TextUtils.isEmpty(userId)) {
                Intent intentInfo = new Intent(mContent, PersonalInfoActivity.class);
                intentInfo.putExtra("isMyself", userId.equals(ProfileManager.getInstance().getUserId()));
                intentInfo.putExtra("userId", userId);
                mContent.startActivityForResult(intentInfo, 100);
            }
        }else {
            OneKeyLogin oneKeyLogin = new OneKeyLogin(mContent, 0);
            oneKeyLogin.initOneKeyLogin();
        }
    }
}
