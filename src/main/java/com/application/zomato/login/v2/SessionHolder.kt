/*
 * Lazily creates one Session on the first getInstance call and returns it afterwards; because
 * session is a public var, setting it to null makes the next call build a new one.
 */
package com.application.zomato.login.v2

class SessionHolder {
    companion object {
        var session: Session? = null

        fun getInstance(): Session {
            if (session == null) {
                session = Session()
            }
            return session!!
        }
    }
}
