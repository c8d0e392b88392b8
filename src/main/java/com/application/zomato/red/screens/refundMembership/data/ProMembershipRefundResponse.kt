package com.application.zomato.red.screens.refundMembership.data

import com.application.zomato.red.screens.refundMembership.model.RefundMembershipBottomContainerData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * A membership refund page: its snippets, top to bottom, and the bottom container (disclaimer and
 * the refund button). The refund-done page also names the tab of its parent page to open next.
 */
class ProMembershipRefundResponse(
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: RefundMembershipBottomContainerData? = null,
    @Expose @SerializedName("context_parent_tab") val contextParentTab: String? = null
) : Serializable
