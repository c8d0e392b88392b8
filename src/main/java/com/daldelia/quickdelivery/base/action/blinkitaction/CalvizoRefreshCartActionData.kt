package com.daldelia.quickdelivery.base.action.blinkitaction

import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/** Action payload that fetches the current cart again; it carries nothing. */
class CalvizoRefreshCartActionData : ActionData, Serializable
