/*
 * Callback type that the notifications kit holds; it adds nothing to the parser callback it
 * extends.
 */
package com.zomato.notifications

import com.zomato.notifications.notification.parser.NotificationParserCallback

interface NotificationCallback : NotificationParserCallback
