package com.library.zomato.ordering.order.referral

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The referral API's answer; its [referral] holds the user's code and a page of referred friends. */
class ReferralResponse(
    @SerializedName("referral") @Expose val referral: ReferralDetails? = null,
) : Serializable

/** The user's referral [promoCode] and a page of the friends who joined with it. */
class ReferralDetails(
    @SerializedName("promo_code") @Expose val promoCode: String? = null,
    @SerializedName("can_copy_code") @Expose val canCopyCode: Boolean = true,
    @SerializedName("referrals") @Expose val referrals: List<ReferralItem>? = null,
    @SerializedName("has_more") @Expose val hasMore: Boolean = false,
) : Serializable

class ReferralItem(
    @SerializedName("name") @Expose val name: String? = null,
    @SerializedName("status") @Expose val status: String? = null,
) : Serializable
