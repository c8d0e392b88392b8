package com.daldelia.quickdelivery.base.action.blinkitaction.actionDataModels

import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Action payload asking the screen to insert widgets into its list; screens take the action's
 * payload and update their own adapter.
 */
class QdInsertWidgetActionData : ActionData
