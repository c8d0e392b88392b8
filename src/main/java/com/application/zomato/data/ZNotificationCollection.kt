package com.application.zomato.data

import java.io.Serializable

/** The user's notifications response, cached whole under "notifications". */
class ZNotificationCollection : Serializable
