package com.zomato.ui.android.aerobar

/**
 * Holds per-bar impression and tap counts with their latest timestamps, tagged with a session id.
 */
data class AeroBarCoolDownEntity(
    var id: String,
    var impTimestamp: Long,
    var tapTimeStamp: Long,
    var impCount: Int,
    var tapCount: Int,
    var sessionId: String,
) {

    companion object
}
