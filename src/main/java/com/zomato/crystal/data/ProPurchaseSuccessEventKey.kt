package com.zomato.crystal.data

import com.zomato.commons.events.EventKeyProvider

/**
 * Event key of a Pro membership purchase that went through: posted by the activation code sheet so that the
 * screens showing the membership load it again. The key is this object's canonical class name.
 */
object ProPurchaseSuccessEventKey : EventKeyProvider {
    override fun getKey(): String = ProPurchaseSuccessEventKey::class.java.canonicalName
}
