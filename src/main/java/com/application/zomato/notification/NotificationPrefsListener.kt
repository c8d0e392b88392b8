/*
 * Callbacks that change one toggle by id, or every toggle at once.
 */
package com.application.zomato.notification

interface NotificationPrefsListener {
    fun setToggleSelected(id: String?, isSelected: Boolean)
    fun selectAll(isSelected: Boolean)
}
