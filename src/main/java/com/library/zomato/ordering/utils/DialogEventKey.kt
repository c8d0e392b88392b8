/*
 * Supplies the dialog event key, which is this object's fully qualified class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKeyProvider

object DialogEventKey : EventKeyProvider {
    override fun getKey(): String = DialogEventKey::class.java.canonicalName
}
