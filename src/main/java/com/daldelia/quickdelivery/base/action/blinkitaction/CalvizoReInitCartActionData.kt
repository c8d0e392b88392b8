package com.daldelia.quickdelivery.base.action.blinkitaction

import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/** Action payload that drops the saved cart and starts a new one; it carries nothing. */
class CalvizoReInitCartActionData : ActionData, Serializable
