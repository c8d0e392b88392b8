package com.zomato.chatsdk.chatcorekit.tracking

import java.io.Serializable

/**
 * One row of the chat SDK's event table (the tracker sends each field under its snake_case key). The event name
 * is also read and written as eventId or eventType, the metadata JSON as metaData, trackingData or extra, and the
 * error text as message or errorReport, the HTTP code as errorStatusCode, and the event name of an API call's
 * outcome as status, as the callers name them.
 */
data class TrackingEvent(
    var eventName: String,
    var hostId: Int,
    var clientId: Int,
    var channelId: Int,
    var businessId: Int,
    var issueId: String,
    var ticketId: Int,
    var conversationId: String,
    var chatSessionId: String,
    var traceId: String,
    var sdkVersion: String,
    var appVersion: String,
    var httpCode: Int,
    var errorMessage: String,
    var metadata: String?,
) : Serializable {

    var eventId: String
        get() = eventName
        set(value) {
            eventName = value
        }

    var eventType: String
        get() = eventName
        set(value) {
            eventName = value
        }

    var metaData: String?
        get() = metadata
        set(value) {
            metadata = value
        }

    var trackingData: String?
        get() = metadata
        set(value) {
            metadata = value
        }

    var extra: String?
        get() = metadata
        set(value) {
            metadata = value
        }

    var message: String
        get() = errorMessage
        set(value) {
            errorMessage = value
        }

    var status: String
        get() = eventName
        set(value) {
            eventName = value
        }

    var errorReport: String
        get() = errorMessage
        set(value) {
            errorMessage = value
        }

    var errorStatusCode: Int
        get() = httpCode
        set(value) {
            httpCode = value
        }
}
