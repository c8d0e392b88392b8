package com.application.zomato.genericcart

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.GenericSuccessPageUIConfig
import java.io.Serializable

/**
 * What the generic success page is opened with: its background image, the look it animates from
 * and to, and the action run once it is done. It carries the tracking data of the action that
 * opened it.
 */
class GenericSuccessPageInitModel(
    val bgImage: ImageData?,
    val startUIConfig: GenericSuccessPageUIConfig?,
    val endUIConfig: GenericSuccessPageUIConfig?,
    val successAction: ActionItemData?
) : BaseTrackingData(), Serializable
