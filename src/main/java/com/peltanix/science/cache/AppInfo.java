/*
 * Keeps the signed-in user's details in LocalStore as strings under BaseConstants keys: token,
 * mobile, email, nickname, user ID, client ID and avatar. It also keeps a device ID and a
 * foreground flag. Every getter reads the store directly, so there is no in-memory copy to keep in
 * step with the stored values. setClearAppInfo blanks the user fields on sign-out, and
 * getStatusBarHeight reads the platform status bar dimension through the application's resources.
 */
package com.peltanix.science.cache;

import com.peltanix.science.base.BaseConstants;
import com.peltanix.science.base.MainApplication;

public class AppInfo {

    /**
     * Writes empty strings instead of removing keys, so afterwards the getters for these seven
     * fields return "". DEVICE_ID and IS_FOREGROUND are left as they were.
     */
    public static void setClearAppInfo(){
        LocalStore.putString(BaseConstants.TOKEN, "");
        LocalStore.putString(BaseConstants.MOBILE, "");
        LocalStore.putString(BaseConstants.EMAIL, "");
        LocalStore.putString(BaseConstants.CLIENT_ID, "");
        LocalStore.putString(BaseConstants.USER_AVATAR, "");
        LocalStore.putString(BaseConstants.USER_ID, "");
        LocalStore.putString(BaseConstants.NICKNAME, "");
    }

    /**
     * 获取登录令牌
     *
     * @return
     */
    public static String getToken() {
        return LocalStore.getString(BaseConstants.TOKEN);
    }

    /**
     * 设置登录令牌
     */
    public static void setToken(String token) {
        LocalStore.putString(BaseConstants.TOKEN,token);
    }

    /**
     * 存储手机号
     * 传过来的mobile = “” ，说明退出登录
     * @param mobile
     */
    public static void setMobile(String mobile){
        LocalStore.putString(BaseConstants.MOBILE,mobile);
    }

    /**
     * 获取手机号
     *
     * @return
     */
    public static String getMobile() {
        return LocalStore.getString(BaseConstants.MOBILE);
    }

    /**
     *   存储邮箱地址
     * @param email
     */
    public static void setEmail(String email){
        LocalStore.putString(BaseConstants.EMAIL,email);
    }

    /**
     * 获取邮箱地址
     * @return
     */
    public static String getEmail(){
        return LocalStore.getString(BaseConstants.EMAIL);
    }

    /**
     * 存储昵称
     * @param nickName
     */
    public static void setNickName(String nickName){
        LocalStore.putString(BaseConstants.NICKNAME,nickName);
    }

    /**
     * 获取昵称
     * @return
     */
    public static String getNickName(){
        return LocalStore.getString(BaseConstants.NICKNAME);
    }




    /**
     * 保存用户ID
     *
     * @param userId
     */
    public static void setUserId(String userId) {
        LocalStore.putString(BaseConstants.USER_ID, userId);
    }

    /**
     * 获取用户ID
     *
     * @return
     */
    public static String getUserId() {
        return LocalStore.getString(BaseConstants.USER_ID);
    }

    /**
     * 获取设备id
     *
     * @return
     */
    public static String getClientId() {
        return LocalStore.getString(BaseConstants.CLIENT_ID);
    }
    /**
     * 存储设备id
     *
     * @param deviceId
     */
    public static  void setClientId(String deviceId) {
        LocalStore.putString(BaseConstants.CLIENT_ID,deviceId);
    }

    /**
     * 获取用户头像
     *
     * @return
     */
    public static String getUserAvatar() {
        return LocalStore.getString(BaseConstants.USER_AVATAR);
    }
    /**
     * 存储用户头像
     *
     * @param avatar
     */
    public static void setUserAvatar(String avatar) {
         LocalStore.putString(BaseConstants.USER_AVATAR,avatar);
    }


    //存储用户deviceid
    public static void setDeviceId(String deviceId){
        // DEVICE_ID is a different key from CLIENT_ID, so setClientId and setDeviceId never
        // overwrite each other, and only the client ID is blanked by setClearAppInfo.
        LocalStore.putString(BaseConstants.DEVICE_ID,deviceId);
    }

    //获取存储的deviceId
    public static String getDeviceId(){
        return LocalStore.getString(BaseConstants.DEVICE_ID);
    }

    //存储用户是前台
    public static void setIsForeground(boolean isForeground){
        LocalStore.putBoolean(BaseConstants.IS_FOREGROUND,isForeground);
    }

    //获取存储的是否前台
    public static boolean getIsForeground(){
        return LocalStore.getBoolean(BaseConstants.IS_FOREGROUND);
    }


    //获取状态栏的高度
    public static int getStatusBarHeight(){
        // Starts at 0, so 0 is returned when the platform defines no status_bar_height dimen.
        int statusBarHeight = 0;
        // getIdentifier looks the dimen up by name in the android package and yields 0 when there
        // is no such resource, which the check below relies on.
        int resourceId = MainApplication.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // getDimensionPixelSize converts the dimen to whole pixels for the current display
            // density, e.g. 24dp at density 3.0 gives 72.
            statusBarHeight = MainApplication.getInstance().getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight ;
    }

}
