// Stands in for com.clevertap.android.sdk.CleverTapAPI (CleverTap Android SDK, not served by Maven Central):
// only the user-login profile push, under its shrunk name k (the SDK's onUserLogin). No CleverTap here:
// the profile is kept on the instance and handed to profileSink when one is set.
package com.clevertap.android.sdk

class CleverTapAPI {

    /** Receives each pushed login profile; null keeps it only on [profile]. */
    var profileSink: ((Map<String, Any?>) -> Unit)? = null

    /** The profile of the user who logged in last. */
    var profile: Map<String, Any?> = emptyMap()
        private set

    /** Marks a user login with its profile (Identity, Email, Name...); a new identity replaces the old profile. */
    fun k(profile: Map<String, Any?>?) {
        profile ?: return
        val merged = if (this.profile["Identity"] == profile["Identity"]) this.profile + profile else HashMap(profile)
        this.profile = merged
        profileSink?.invoke(merged)
    }
}
