package com.library.zomato.ordering.menucart.views

/**
 * A new state of the menu's contact form dialog for [activity]: [isShown] true while it is up,
 * false or null once it is gone. [MenuCartActivity.setContactFormDialog] runs it on the main thread.
 */
class ContactFormDialogCallback(val activity: MenuCartActivity, val isShown: Boolean?) : Runnable {
    override fun run() {
        activity.isContactFormDialogShown = isShown == true
    }
}
