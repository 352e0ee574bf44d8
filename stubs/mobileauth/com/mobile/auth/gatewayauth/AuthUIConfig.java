// Stand-in of Aliyun's one-key login SDK (com.mobile.auth.gatewayauth) for this app: the look of the
// carrier's sign-in page. The page never shows here (see PhoneNumberAuthHelper), so the settings are
// only kept.
package com.mobile.auth.gatewayauth;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Records each page setting under its name in an insertion-ordered map, so setting a name again
 * replaces its value but keeps its first position. Nothing ever reads the map: unlike the SDK's
 * AuthUIConfig, no setting here changes how any page looks. create copies the map, so builder
 * calls made after it do not change a config already made.
 */
public class AuthUIConfig {
    private final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        private Builder set(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return set("AppPrivacyOne", new Object[]{name, url});
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return set("AppPrivacyTwo", new Object[]{name, url});
        }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            return set("AppPrivacyColor", new Object[]{baseColor, protocolColor});
        }

        public Builder setWebViewStatusBarColor(int color) {
            return set("WebViewStatusBarColor", color);
        }

        public Builder setWebNavColor(int color) {
            return set("WebNavColor", color);
        }

        public Builder setWebNavReturnImgPath(String path) {
            return set("WebNavReturnImgPath", path);
        }

        public Builder setWebNavTextColor(int color) {
            return set("WebNavTextColor", color);
        }

        public Builder setWebNavTextSizeDp(int size) {
            return set("WebNavTextSizeDp", size);
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            return set("PrivacyOffsetY", offsetY);
        }

        public Builder setPrivacyMargin(int margin) {
            return set("PrivacyMargin", margin);
        }

        public Builder setPrivacyTextSizeDp(int size) {
            return set("PrivacyTextSizeDp", size);
        }

        public Builder setProtocolGravity(int gravity) {
            return set("ProtocolGravity", gravity);
        }

        public Builder setPrivacyBefore(String text) {
            return set("PrivacyBefore", text);
        }

        public Builder setUncheckedImgPath(String path) {
            return set("UncheckedImgPath", path);
        }

        public Builder setCheckedImgPath(String path) {
            return set("CheckedImgPath", path);
        }

        public Builder setProtocolLayoutGravity(int gravity) {
            return set("ProtocolLayoutGravity", gravity);
        }

        public Builder setNavHidden(boolean hidden) {
            return set("NavHidden", hidden);
        }

        public Builder setLogoHidden(boolean hidden) {
            return set("LogoHidden", hidden);
        }

        public Builder setLogoImgPath(String path) {
            return set("LogoImgPath", path);
        }

        public Builder setSloganHidden(boolean hidden) {
            return set("SloganHidden", hidden);
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            return set("SwitchAccHidden", hidden);
        }

        public Builder setPrivacyState(boolean checked) {
            return set("PrivacyState", checked);
        }

        public Builder setCheckboxHidden(boolean hidden) {
            return set("CheckboxHidden", hidden);
        }

        public Builder setLightColor(boolean light) {
            return set("LightColor", light);
        }

        public Builder setStatusBarColor(int color) {
            return set("StatusBarColor", color);
        }

        public Builder setStatusBarUIFlag(int flag) {
            return set("StatusBarUIFlag", flag);
        }

        public Builder setBottomNavColor(int color) {
            return set("BottomNavColor", color);
        }

        public Builder setSloganTextColor(int color) {
            return set("SloganTextColor", color);
        }

        public Builder setSloganTextSizeDp(int size) {
            return set("SloganTextSizeDp", size);
        }

        public Builder setSloganOffsetY(int offsetY) {
            return set("SloganOffsetY", offsetY);
        }

        public Builder setNumberSizeDp(int size) {
            return set("NumberSizeDp", size);
        }

        public Builder setNumberColor(int color) {
            return set("NumberColor", color);
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return set("NumFieldOffsetY", offsetY);
        }

        public Builder setNumberLayoutGravity(int gravity) {
            return set("NumberLayoutGravity", gravity);
        }

        public Builder setLogBtnText(String text) {
            return set("LogBtnText", text);
        }

        public Builder setLogBtnToastHidden(boolean hidden) {
            return set("LogBtnToastHidden", hidden);
        }

        public Builder setLogBtnTextColor(int color) {
            return set("LogBtnTextColor", color);
        }

        public Builder setLogBtnTextSizeDp(int size) {
            return set("LogBtnTextSizeDp", size);
        }

        public Builder setLogBtnWidth(int width) {
            return set("LogBtnWidth", width);
        }

        public Builder setLogBtnBackgroundPath(String path) {
            return set("LogBtnBackgroundPath", path);
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return set("LogBtnOffsetY", offsetY);
        }

        public Builder setLogBtnMarginLeftAndRight(int margin) {
            return set("LogBtnMarginLeftAndRight", margin);
        }

        public Builder setLogBtnLayoutGravity(int gravity) {
            return set("LogBtnLayoutGravity", gravity);
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            return set("VendorPrivacyPrefix", prefix);
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            return set("VendorPrivacySuffix", suffix);
        }

        public Builder setScreenOrientation(int orientation) {
            return set("ScreenOrientation", orientation);
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(new LinkedHashMap<>(values));
        }
    }
}
