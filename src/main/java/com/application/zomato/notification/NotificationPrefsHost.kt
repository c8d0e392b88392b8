/*
 * Subclasses HomeFooterProvider without adding or overriding any member.
 */
package com.application.zomato.notification

import com.library.zomato.ordering.home.HomeFooterProvider

class NotificationPrefsHost : HomeFooterProvider() {
}
