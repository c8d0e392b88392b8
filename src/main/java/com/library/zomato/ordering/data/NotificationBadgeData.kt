package com.library.zomato.ordering.data

import java.io.Serializable

/** The badge an action bar item shows when it has something new. */
class NotificationBadgeData : Serializable
