package com.zomato.karma

/** The moments at which the app asks [KarmaSdk] for a device integrity check. */
enum class IntegrityEvent(val eventName: String) {
    LOGIN("login")
}
