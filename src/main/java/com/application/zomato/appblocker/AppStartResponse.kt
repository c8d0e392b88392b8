package com.application.zomato.appblocker

import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The app start response: values the app stores at start (country, access uuid, cart settings,
 * password hint, location and SDK configs, versions) and the configs it applies.
 */
class AppStartResponse : Serializable {

    @SerializedName("headers")
    @Expose
    val headers: HashMap<String, String>? = null

    @SerializedName("branch_match_only_guaranteed")
    @Expose
    val branchMatchOnlyGuaranteed: Boolean? = null

    @SerializedName("bookmark_button")
    @Expose
    val bookmarkButton: JsonElement? = null

    @SerializedName("page_configs")
    @Expose
    val pageConfigs: List<AppStartConfigItem>? = null

    @SerializedName("vibes_version")
    @Expose
    val vibesVersion: String? = null

    @SerializedName("password_constraint_hint")
    @Expose
    val passwordConstraintHint: String? = null

    @SerializedName("is_access_uuid_valid")
    @Expose
    val isAccessUuidValid: Boolean = true

    @SerializedName("new_access_uuid")
    @Expose
    val newAccessUuid: String? = null

    /** False when the stored access token is no longer accepted (it is renewed, or the user logs in again). */
    @SerializedName("is_access_token_valid")
    @Expose
    val isAccessTokenValid: Boolean = true

    /** A blocker the app must show over every screen (e.g. a forced update), with its page link. */
    @SerializedName("app_blocker")
    @Expose
    val appBlockerApiResponse: AppBlockerApiResponse? = null

    @SerializedName("oauth_enabled")
    @Expose
    val oauthEnabled: Boolean = false

    @SerializedName("zpay_cart_version")
    @Expose
    val zPayCartVersion: String? = null

    @SerializedName("location_config")
    @Expose
    val locationConfig: LocationConfig? = null

    @SerializedName("sdk")
    @Expose
    val sdk: SdkConfig? = null

    @SerializedName("country_id")
    @Expose
    val countryId: Int = 0

    @SerializedName("country_isd_code")
    @Expose
    val countryIsdCode: String? = null

    @SerializedName("allow_auto_phone_selection")
    @Expose
    val allowAutoPhoneSelection: Boolean? = null

    @SerializedName("cart_abandonment_duration")
    @Expose
    val cartAbandonmentDuration: Int = 0

    fun shouldAllowAutoPhoneSelection(): Boolean = allowAutoPhoneSelection == true

    /** Where address calls go and which address flows are on. */
    class LocationConfig : Serializable {
        @SerializedName("show_add_address_home")
        @Expose
        val showAddAddressHome: Boolean? = null

        @SerializedName("enable_address_search_flow")
        @Expose
        val enableAddressSearchFlow: Boolean? = null

        @SerializedName("is_delete_address_through_gateway")
        @Expose
        val isDeleteAddressThroughGateway: Boolean? = null

        @SerializedName("is_get_address_through_gateway")
        @Expose
        val isGetAddressThroughGateway: Boolean? = null

        @SerializedName("is_upsert_address_through_gateway")
        @Expose
        val isUpsertAddressThroughGateway: Boolean? = null

        @SerializedName("is_get_address_on_cart_through_gateway")
        @Expose
        val isGetAddressOnCartThroughGateway: Boolean? = null

        @SerializedName("is_upsert_address_on_cart_through_gateway")
        @Expose
        val isUpsertAddressOnCartThroughGateway: Boolean? = null
    }

    /** Configs of outside SDKs. */
    class SdkConfig : Serializable {
        @SerializedName("dv_config")
        @Expose
        val dvConfig: DvConfig? = null
    }

    /** Device verification SDK config. */
    class DvConfig : Serializable {
        @SerializedName("is_enabled")
        @Expose
        val isEnabled: Boolean? = null

        @SerializedName("token")
        @Expose
        val token: String? = null

        @SerializedName("org_id")
        @Expose
        val orgId: String? = null

        @SerializedName("custom_domain")
        @Expose
        val customDomain: String? = null
    }
}
