package com.daldelia.quickdelivery.base.action.blinkitaction.actionDataModels

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Action payload asking the screen to insert widgets into its list; screens take the action's
 * payload and update their own adapter: the [widgets] go in after the row whose id is
 * [afterIdentifier] (at the end of the list when no row has it).
 */
class QdInsertWidgetActionData(
    @Expose @SerializedName("widgets") val widgets: List<WidgetModel<BaseWidgetData>>? = null,
    @Expose @SerializedName("after_identifier") val afterIdentifier: String? = null
) : ActionData
