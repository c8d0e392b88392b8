package com.daldelia.quickdelivery.base.action.blinkitaction

import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/** Action payload that opens the host app's About us page; it carries nothing. */
class AboutUsData : ActionData, Serializable
