package com.zomato.mqtt

/** Told the id of the tab (the topic) that a subscription was made for. */
interface TabIdListener {
    fun sendTabId(tabId: String)
}
