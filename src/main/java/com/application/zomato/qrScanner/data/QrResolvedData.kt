package com.application.zomato.qrScanner.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.BlockerData

/**
 * What a scanned table code resolved to: the action that opens the table's page, or a blocker (its bottom
 * sheet is shown instead of an error message).
 */
class QrResolvedData(
    @Expose @SerializedName("action_data") val actionData: ActionItemData? = null,
    @Expose @SerializedName("blocker_data") val blockerData: BlockerData? = null
) : BaseTrackingData()
