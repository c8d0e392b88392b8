package com.application.zomato.red.nitro.unlockflow.data

import com.application.zomato.gold.membership.GoldMembershipDetailsItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * The gold unlock page: its texts, the unlock call's answer texts, how long the unlock animation
 * runs, whether the page is still before the unlock, and the membership rows it can open.
 */
class UnlockPageData(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("subtitle") val subtitle: String? = null,
    @Expose @SerializedName("unlocking_text") val unlockingText: String? = null,
    @Expose @SerializedName("progress_time") val progressTime: Int? = null,
    @Expose @SerializedName("is_pre_unlock") val isPreUnlock: Boolean? = null,
    @Expose @SerializedName("user_name") val userName: String? = null,
    @Expose @SerializedName("user_phone") val userPhone: String? = null,
    @Expose @SerializedName("country_id") val countryId: String? = null,
    @Expose @SerializedName("country_code") val countryCode: String? = null,
    @Expose @SerializedName("coupon_code") val couponCode: String? = null,
    @Expose @SerializedName("share_text") val shareText: String? = null,
    @Expose @SerializedName("membership_subtitle") val membershipSubtitle: String? = null,
    @Expose @SerializedName("membership_details") val membershipDetails: ArrayList<GoldMembershipDetailsItem>? = null,
    @Expose @SerializedName("action") val action: ActionItemData? = null
) : Serializable

/** The unlock call's answer: "success" with the page after the unlock, or a message to show. */
class UnlockResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("page") val page: UnlockPageData? = null
) : Serializable
