// Stand-in for JVerification (cn.jiguang.verifysdk.api.JVerifyUIConfig): look of the one-click auth page.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.List;

/**
 * One-click login is not available in this build (see {@link JVerificationInterface}), so the auth
 * page is never shown: the builder accepts its settings and keeps none of them.
 */
public class JVerifyUIConfig {

    private JVerifyUIConfig() {
    }

    public static class Builder {
        public Builder setAuthBGImgPath(String drawableName) { return this; }

        public Builder setNavColor(int color) { return this; }

        public Builder setStatusBarColorWithNav(boolean withNav) { return this; }

        public Builder setNavText(String text) { return this; }

        public Builder setNavTextColor(int color) { return this; }

        public Builder setLogoWidth(int dp) { return this; }

        public Builder setLogoHeight(int dp) { return this; }

        public Builder setLogoOffsetY(int dp) { return this; }

        public Builder setNumberColor(int color) { return this; }

        public Builder setNumberSize(int sp) { return this; }

        public Builder setNumFieldOffsetY(int dp) { return this; }

        public Builder setSloganOffsetY(int dp) { return this; }

        public Builder setSloganTextSize(int sp) { return this; }

        public Builder setSloganTextColor(int color) { return this; }

        public Builder setLogBtnImgPath(String drawableName) { return this; }

        public Builder setLogBtnOffsetY(int dp) { return this; }

        public Builder setLogBtnHeight(int dp) { return this; }

        public Builder setPrivacyTextCenterGravity(boolean center) { return this; }

        public Builder setAppPrivacyOne(String name, String url) { return this; }

        public Builder setUncheckedImgPath(String drawableName) { return this; }

        public Builder setCheckedImgPath(String drawableName) { return this; }

        public Builder setPrivacyText(String before, String after) { return this; }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> privacyList) { return this; }

        public Builder setPrivacyWithBookTitleMark(boolean withMark) { return this; }

        public Builder setPrivacyTextSize(int sp) { return this; }

        public Builder setAppPrivacyColor(int textColor, int linkColor) { return this; }

        public Builder setPrivacyCheckboxSize(int dp) { return this; }

        public Builder setPrivacyNavColor(int color) { return this; }

        public Builder setPrivacyStatusBarColorWithNav(boolean withNav) { return this; }

        public Builder setPrivacyOffsetX(int dp) { return this; }

        public Builder enableHintToast(boolean enable, Toast toast) { return this; }

        public Builder addCustomView(View view, boolean finishOnClick, JVerifyUIClickCallback callback) { return this; }

        /**
         * build gives a config with no fields, so nothing set on the builder reaches it, unlike
         * JVerification, whose built config carries these settings to the auth page.
         */
        public JVerifyUIConfig build() {
            return new JVerifyUIConfig();
        }
    }
}
