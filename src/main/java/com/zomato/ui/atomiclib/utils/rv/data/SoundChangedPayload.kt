package com.zomato.ui.atomiclib.utils.rv.data

/** Payload of a rebind that tells a video row whether its sound is now on. */
data class SoundChangedPayload(val hasSound: Boolean) {
    fun isSoundEnabled(): Boolean = hasSound
}
