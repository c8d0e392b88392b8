/*
 * Carries the parameters for starting a KYC verification flow, read from JSON, along with the
 * actions to run when that flow succeeds or fails.
 */
package com.library.zomato.ordering.data.kyc

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * Serializable lets instances go through Java serialization, such as Bundle extras; each field
 * defaults to null, so an absent JSON key yields null.
 */
data class OpenKycFlowActionData(

        @Expose
        @SerializedName("context")
        val context: String? = null,

        @Expose
        @SerializedName("kyc_type")
        val kycVerificationType: String? = null,

        @Expose
        @SerializedName("post_body")
        val postBodyParams: String? = null,

        @Expose
        @SerializedName("success_action")
        val successAction: ActionItemData? = null,

        @Expose
        @SerializedName("failure_action")
        val failureAction: ActionItemData? = null

) : Serializable, ActionData
