package com.zomato.chatsdk.activities

import payments.zomato.upibind.sushi.data.ChatEventTracker

/**
 * The screen-event call in the event / sub-section / label shape the chat screens use: the event
 * name is sent as it is, and the sub-section and label (when set) travel in the event's metadata
 * under "sub_section" and "label".
 */
fun ChatEventTracker.Companion.trackScreenEvent(
    event: String,
    subSection: String? = null,
    label: String? = null
) {
    val metadata = HashMap<String, Any?>()
    if (subSection != null) metadata["sub_section"] = subSection
    if (label != null) metadata["label"] = label
    trackEventWithMetadata(event, metadata)
}
