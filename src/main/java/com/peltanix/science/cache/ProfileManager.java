/*
 * Holds the signed-in user's session and profile in a single process-wide instance, persisting
 * each value in the SPUtils file named by PER_DATA. Token, user ID, phone and the two model
 * objects are cached in fields and loaded the first time a getter finds them null. The other
 * values are read from storage on every call, and the models are stored as Gson JSON strings.
 * initContext must run before login, because loginIM sets up the IM SDK with that context, and
 * login saves the UserModel only after the IM login succeeds. setClearUserInfo resets the session
 * values on sign-out.
 */
package com.peltanix.science.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.peltanix.science.MainActivity;
import com.peltanix.science.R;
import com.peltanix.science.bean.UserModel;
import com.peltanix.science.bean.UserProfileModel;
import com.peltanix.science.offlinePush.ThirdPushTokenMgr;
import com.peltanix.science.utils.SPUtil;
import com.peltanix.science.utils.ToastUtils;

/**
 * 用户资料管理类
 */
public class ProfileManager {
    private static final String TAG = ProfileManager.class.getName();

    public static final int ERROR_CODE_UNKNOWN = -1;

    private static final String PER_USER_MODEL = "per_user_model";
    /**
     * Name of the single SPUtils file that every PER_ key in this class is written to.
     */
    private static final String PER_DATA = "per_profile_manager";

    private static final String PER_USER_ID = "per_user_id";
    private static final String PER_USER_PROFILE_MODEL = "per_user_profile_model";
    private static final String PER_TOKEN = "per_user_token";
    private static final String PER_PROTOCOL_URL = "per_protocol_url";
    private static final String PER_PRIVACY_URL = "per_privacy_url";
    private static final String PER_PHONE = "per_user_phone";
    private static final String PER_IS_DETAIL = "per_is_detail";
    private static final String PER_IS_READ = "per_is_read";
    private static final String PER_IS_KILLED_OK = "per_is_killed_ok";
    private static final String PER_IS_DISABLE_OK = "per_is_disable_ok";
    private static final String PER_IS_ENTER = "per_is_enter";
    private static final String PER_IS_REAL_ID = "per_is_real_id";
    private static final String PER_IDENTITY_TYPE = "per_identity_type";

    /**
     * Set by initContext and used by loginIM and setClearUserInfo; loginIM logs and stops early
     * while it is null.
     */
    private Context mContext;
    /**
     * Cached copies of stored values, where a null field makes its getter read storage again; the
     * matching setter updates both the field and the stored value.
     */
    private UserModel mUserModel;
    private String mUserId;
    private String mToken;
    private String mPhone;
    private UserProfileModel mUserProfileModel;

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns
     * this same object.
     */
    private static final ProfileManager ourInstance = new ProfileManager();
    private ProfileManager() {}
    public static ProfileManager getInstance() {return ourInstance;}

    public void initContext(Context context) {
        this.mContext = context;
    }

    /**
     * Login state is just a non-empty token, so after setClearUserInfo stores "" this returns
     * false.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }


    public String getUserId() {
        if (mUserId == null) {
            // Falls back to "" when the key was never written, so later calls use the cached value
            // instead of reading storage.
            mUserId = SPUtils.getInstance(PER_DATA).getString(PER_USER_ID, "");
        }
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
        SPUtils.getInstance(PER_DATA).put(PER_USER_ID, mUserId);
    }

    public void setUserModel(UserModel mUserModel) {
        this.mUserModel = mUserModel;
        saveUserModel();
    }

    public UserModel getUserModel() {
        if (mUserModel == null) {
            // If loading yields null, the field stays null and each later call tries storage
            // again.
            loadUserModel();
        }
        return mUserModel;
    }

    public String getToken() {
        if (mToken == null) {
            loadToken();
        }
        return mToken;
    }

    public void setToken(String mToken) {
        this.mToken = mToken;
        SPUtils.getInstance(PER_DATA).put(PER_TOKEN, mToken);

    }

    //用户协议url
    public String getProtocolUrl() {
        return SPUtils.getInstance(PER_DATA).getString(PER_PROTOCOL_URL, "");
    }

    public void setProtocolUrl(String protocolUrl) {
        SPUtils.getInstance(PER_DATA).put(PER_PROTOCOL_URL,protocolUrl);

    }

    public String getPrivacyUrl() {
        return SPUtils.getInstance(PER_DATA).getString(PER_PRIVACY_URL, "");
    }

    public void setPrivacyUrl(String privacyUrl) {
        SPUtils.getInstance(PER_DATA).put(PER_PRIVACY_URL,privacyUrl);
    }

    //保存用户头像
    private static final String PER_AVATAR = "per_avatar";
    public String getAvatar(){
        return SPUtils.getInstance(PER_DATA).getString(PER_AVATAR,"");

    }
    public void setAvatar(String avatar){
         SPUtils.getInstance(PER_DATA).put(PER_AVATAR,avatar);
    }

    //保存用户发布会议标题
    private static final String PER_PUBLISH_TITLE = "per_publish_title";
    public String getPublishTitle(){
        return SPUtils.getInstance(PER_DATA).getString(PER_PUBLISH_TITLE,"");

    }
    public void setPublishTitle(String title){
         SPUtils.getInstance(PER_DATA).put(PER_PUBLISH_TITLE,title);
    }
    //保存用户发布会议内容
    private static final String PER_PUBLISH_CONTENT = "per_publish_content";
    public String getPublishContent(){
        return SPUtils.getInstance(PER_DATA).getString(PER_PUBLISH_CONTENT,"");

    }
    public void setPublishContent(String content){
         SPUtils.getInstance(PER_DATA).put(PER_PUBLISH_CONTENT,content);
    }

    //保存用户发布会议发布人头像
    private static final String PER_PUBLISH_HEAD = "per_publish_head";
    public String getPublishHead(){
        return SPUtils.getInstance(PER_DATA).getString(PER_PUBLISH_HEAD,"");

    }
    public void setPublishHead(String avatar){
         SPUtils.getInstance(PER_DATA).put(PER_PUBLISH_HEAD,avatar);
    }

    //保存用户发布会议发布人昵称
    private static final String PER_PUBLISH_NAME = "per_publish_name";
    public String getPublishName(){
        return SPUtils.getInstance(PER_DATA).getString(PER_PUBLISH_NAME,"");

    }
    public void setPublishName(String name){
         SPUtils.getInstance(PER_DATA).put(PER_PUBLISH_NAME,name);
    }

    //当前登录用户身份名称
    private static final String PER_IDENTITY_NAME = "per_identity_name";
    public String getPerIdentityName(){
        return SPUtils.getInstance(PER_DATA).getString(PER_IDENTITY_NAME,"");

    }
    public void setPerIdentityName(String name){
         SPUtils.getInstance(PER_DATA).put(PER_IDENTITY_NAME,name);
    }

    //保存用户身份type
    public String getPerIdentityType(){
        return SPUtils.getInstance(PER_DATA).getString(PER_IDENTITY_TYPE,"");

    }
    public void setPerIdentityType(String type){
         SPUtils.getInstance(PER_DATA).put(PER_IDENTITY_TYPE,type);
    }

    //保存没有授权还是真实id
    public boolean getIsRealID() {
       // Defaults to true, unlike the other flags in this class, so it reads true until
       // setIsRealID(false) has been stored.
       return SPUtils.getInstance(PER_DATA).getBoolean(PER_IS_REAL_ID, true);
    }

    public void setIsRealID(boolean IsRealID) {
        SPUtils.getInstance(PER_DATA).put(PER_IS_REAL_ID,IsRealID);
    }

    private void loadToken() {
        mToken = SPUtils.getInstance(PER_DATA).getString(PER_TOKEN, "");
    }
    public String getPhone() {
        if (mPhone == null) {
            loadPhone();
        }
        return mPhone;

    }

    public void setPhone(String phone) {
        mPhone = phone;
        SPUtils.getInstance(PER_DATA).put(PER_PHONE, mPhone);
    }

    private void loadPhone() {
        mPhone = SPUtils.getInstance(PER_DATA).getString(PER_PHONE, "");
    }


    public UserProfileModel getUserProfileModel() {
        if (mUserProfileModel == null) {
            loadUserProfileModel();
        }
        return mUserProfileModel;
    }

    public void setUserProfileModel(UserProfileModel mUserProfileModel) {
        this.mUserProfileModel = mUserProfileModel;
        saveUserProfileModel();

    }

    //缓存用户信息
    private void saveUserProfileModel() {
        try {
            // Gson writes a null model as the text null, which loadUserProfileModel turns back
            // into null. Serialisation errors are swallowed, leaving the earlier stored JSON in
            // place.
            SPUtils.getInstance(PER_DATA).put(PER_USER_PROFILE_MODEL, GsonUtils.toJson(mUserProfileModel));
        } catch (Exception e) {

        }
    }
    //获取缓存用户信息
    private void loadUserProfileModel() {
        try {
            // getString without a default returns "" for a missing key, and Gson's fromJson on
            // empty input yields null instead of throwing.
            String value = SPUtils.getInstance(PER_DATA).getString(PER_USER_PROFILE_MODEL);
            mUserProfileModel = GsonUtils.fromJson(value, UserProfileModel.class);

        } catch (Exception e) {

        }
    }

    //查看用户是不是第一次进入app
    public boolean getIsDetail() {
        return SPUtils.getInstance(PER_DATA).getBoolean(PER_IS_DETAIL, false);
    }

    public void setIsDetail(boolean isDetail) {
        SPUtils.getInstance(PER_DATA).put(PER_IS_DETAIL, isDetail);
    }
    //查看用户是否进入我的界面
    public boolean getIsRead() {
        return SPUtils.getInstance(PER_DATA).getBoolean(PER_IS_READ, false);
    }

    public void setIsRead(boolean isRead) {
        SPUtils.getInstance(PER_DATA).put(PER_IS_READ, isRead);
    }
    //查看用户是否注销
    public boolean getIsKilledOk() {
        return SPUtils.getInstance(PER_DATA).getBoolean(PER_IS_KILLED_OK, false);
    }

    public void setIsKilledOk(boolean isKilledOk) {
        SPUtils.getInstance(PER_DATA).put(PER_IS_KILLED_OK, isKilledOk);
    }
    //查看用户是否注销
    public boolean getIsDisableOk() {
        return SPUtils.getInstance(PER_DATA).getBoolean(PER_IS_DISABLE_OK, false);
    }

    public void setIsDisableOk(boolean isDisableOk) {
        SPUtils.getInstance(PER_DATA).put(PER_IS_DISABLE_OK, isDisableOk);
    }
    //查看用户是是不是刚刚进入app
    public boolean getIsEnter() {
        return SPUtils.getInstance(PER_DATA).getBoolean(PER_IS_ENTER, false);
    }

    public void setIsEnter(boolean isEnter) {
        SPUtils.getInstance(PER_DATA).put(PER_IS_ENTER, isEnter);
    }




    /**
     * 用户登录  先进行IM登录，成功后调用 imsdk 结果回调调用方
     *
     * @param model
     * @param callback
     */
    public void login(final UserModel model, final ActionCallback callback) {
        // The model is saved only inside the IM success callback, so a failed login leaves the
        // previously stored UserModel untouched.
        loginIM(model, new ActionCallback() {
            @Override
            public void onSuccess() {
                setUserModel(model);
                callback.onSuccess();
            }

            @Override
            public void onFailed(int code, String errMsg) {
                callback.onFailed(code, errMsg);
            }
        });
    }

    /**
     * 登录im 系统 返回结果
     *
     * @param model
     * @param callback
     */
    private void loginIM(final UserModel model, final ActionCallback callback) {
        // Needs initContext first, because both the SDK setup and the failure toast below use this
        // context.
        if (mContext == null) {
            Log.d(TAG, "login im failed, context is null");
            return;
        }

        IMManager manager = IMManager.sharedInstance();

        // The SDK is set up on every login attempt, just before logging in with the model's userId
        // and userSig.
        manager.initIMSDK(mContext);

        manager.login(model.userId, model.userSig, new IMManager.ActionCallback() {
            @Override
            public void onSuccess() {
                // The push token is handed to the IM service before the caller is told of success.
                ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                callback.onSuccess();
            }

            @Override
            public void onFailed(int code, String errInfo) {
                callback.onFailed(code, errInfo);

                // Shown after the caller's onFailed has run, with the error code and message
                // formatted into the login-failure string.
                ToastUtils.showToast(mContext.getString(R.string.login_toast_login_fail, code, errInfo));
            }
        });
    }

    private void showToast(String msg){
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 保存用户信息
     */
    private void saveUserModel() {
        try {
            // Uses the same JSON scheme as the profile model, under PER_USER_MODEL, so
            // setUserModel(null) stores the text null.
            SPUtils.getInstance(PER_DATA).put(PER_USER_MODEL, GsonUtils.toJson(mUserModel));
        } catch (Exception e) {

        }
    }

    /**
     * 获取用户信息 数据
     */
    private void loadUserModel() {
        try {
            String value = SPUtils.getInstance(PER_DATA).getString(PER_USER_MODEL);
            mUserModel = GsonUtils.fromJson(value, UserModel.class);

        } catch (Exception e) {

        }
    }

    public void setClearUserInfo(){
        // Goes through getInstance, which returns this same object; the flags go back to their
        // false defaults and the string values become empty.
        getInstance().setIsDetail(false);
        getInstance().setIsKilledOk(false);
        getInstance().setIsDisableOk(false);
        getInstance().setIsRead(false);
        // Calling the setters instead of removing keys also replaces the cached ID, token, phone
        // and models. Without that, the cached getters would keep returning the previous session's
        // values.
        getInstance().setUserId("");
        getInstance().setToken("");
        getInstance().setUserModel(null);
        getInstance().setPhone("");
        getInstance().setAvatar("");
        getInstance().setPublishTitle("");
        getInstance().setPublishContent("");
        getInstance().setPublishHead("");
        getInstance().setPublishName("");
        getInstance().setPerIdentityName("");
        getInstance().setPerIdentityType("");
        // Protocol and privacy URLs, IsRealID and IsEnter are not reset here and keep their stored
        // values.
        getInstance().setUserProfileModel(null);
        // Skipped when MainActivity.getInstance returns null.
        if (MainActivity.getInstance() != null){
            MainActivity.getInstance().setMessageNoNum(1);
        }
        // These two flags are written through SPUtil with mContext, not through the PER_DATA
        // SPUtils file used above, so they also depend on initContext having run.
        SPUtil.put(mContext,"is_selected_talents",false);
        SPUtil.put(mContext,"is_selected_chance",false);
    }

    /**
     * Receives the outcome of login: onSuccess after the UserModel has been saved, onFailed with
     * the IM error code and message.
     */
    public interface ActionCallback {
        void onSuccess();

        void onFailed(int code, String msg);
    }

}
