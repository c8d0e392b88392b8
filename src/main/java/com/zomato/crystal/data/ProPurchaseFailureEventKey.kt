package com.zomato.crystal.data

import com.zomato.commons.events.EventKeyProvider

/**
 * Event key of a Pro membership purchase that failed: posted by the activation code sheet so that the
 * screens showing the membership load it again. The key is this object's canonical class name.
 */
object ProPurchaseFailureEventKey : EventKeyProvider {
    override fun getKey(): String = ProPurchaseFailureEventKey::class.java.canonicalName
}
