package com.daldelia.quickdelivery.base.action.blinkitaction

import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/**
 * Action payload that syncs the user session with the host app: the access token is fetched
 * again and the saved cart id and promo code are cleared. It carries nothing.
 */
class CalvizoSyncUserSessionActionData : ActionData, Serializable
