/*
 * Keeps one process-wide session id in a companion field. It stays unset until regenerateSessionID
 * stores a fresh random UUID, and each later call replaces that id.
 */
package com.library.zomato.ordering.location

import com.zomato.commons.helpers.ListUtils
import java.util.UUID

class SessionIdStore {
    companion object {
        private var sessionId: String? = null

        val stringSessionId: String?
            get() = ListUtils.getNonNullString(sessionId)

        /** The current id, or "" before the first regeneration. */
        fun getSessionId(): String? = stringSessionId

        fun regenerateSessionID() {
            sessionId = UUID.randomUUID().toString()
        }
    }
}
