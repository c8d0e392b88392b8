package com.application.zomato.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.LanguageData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The login configuration the server sends at start: which login options are offered, the login
 * page heading, whether login may be skipped, the page configs to apply and a set of switches.
 */
public class AllowedLoginsResponse implements Serializable {

    @SerializedName("login_options")
    @Expose
    private List<LoginOptionButtonV2> loginOptionButtons;

    @SerializedName("login_buttons_v2")
    @Expose
    private List<LoginOptionButtonV2> loginButtonsV2;

    @SerializedName("login_page_text")
    @Expose
    private LoginPageText loginPageText;

    @SerializedName("should_disable_coupon_text")
    @Expose
    private Boolean shouldDisableCouponText;

    /** True when the login page should not show the coupon (gift) text; null when not sent. */
    public Boolean getShouldDisableCouponText() { return shouldDisableCouponText; }

    @SerializedName("page_config")
    @Expose
    private ArrayList<PageConfigItem> pageConfig;

    @SerializedName("skip_login")
    @Expose
    private Boolean skipLogin;

    @SerializedName("oauth_enabled")
    @Expose
    private Boolean oauthEnabled;

    @SerializedName("show_onboarding_preferences")
    @Expose
    private Boolean showOnboardingPreferences;

    @SerializedName("show_language_bottomsheet")
    @Expose
    private Boolean showLanguageBottomSheet;

    @SerializedName("show_lang_options")
    @Expose
    private Boolean showLangOptions;

    @SerializedName("disable_gateway_tabbed_home")
    @Expose
    private Boolean disableGatewayTabbedHome;

    @SerializedName("disable_akamai_cache")
    @Expose
    private Boolean disableAkamaiCache;

    @SerializedName("disable_fetch_certificate_flow")
    @Expose
    private Boolean disableFetchCertificateFlow;

    /**
     * The languages the app can be shown in, offered on the login page.
     */
    @SerializedName("language_data")
    @Expose
    private List<LanguageData> languageData;

    public List<LoginOptionButtonV2> getLoginOptionButtons() { return loginOptionButtons; }

    public List<LoginOptionButtonV2> getLoginButtonsV2() { return loginButtonsV2; }

    public LoginPageText getLoginPageText() { return loginPageText; }

    public ArrayList<PageConfigItem> getPageConfig() { return pageConfig; }

    public Boolean getSkipLogin() { return skipLogin; }

    public Boolean getOauthEnabled() { return oauthEnabled; }

    public Boolean getShowOnboardingPreferences() { return showOnboardingPreferences; }

    public Boolean getShowLanguageBottomSheet() { return showLanguageBottomSheet; }

    public Boolean getShowLangOptions() { return showLangOptions; }

    public List<LanguageData> getLanguageData() { return languageData; }

    public Boolean getDisableGatewayTabbedHome() { return disableGatewayTabbedHome; }

    public Boolean getDisableAkamaiCache() { return disableAkamaiCache; }

    public Boolean getDisableFetchCertificateFlow() { return disableFetchCertificateFlow; }

    /** Texts of the login page. */
    public static class LoginPageText implements Serializable {
        @SerializedName("heading_text")
        @Expose
        private String headingText;

        public String getHeadingText() { return headingText; }

        @SerializedName("subheading_text")
        @Expose
        private String subheadingText;

        /** The line under the heading; null when the server sends none. */
        public String getSubheadingText() { return subheadingText; }
    }
}
