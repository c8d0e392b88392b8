package com.library.zomato.ordering.instructions.tracker

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.ui.atomiclib.uitracking.TrackingData

/**
 * Analytics of the delivery instructions flow: what the user picked, typed or recorded, sent as
 * instruction events with the user, the address or restaurant, and the screen.
 */
object InstructionsTracker {

    private const val EVENT_NAME = "delivery_instructions"

    /** The audio instruction view was opened on [pageType]. */
    @JvmStatic
    fun trackAudioViewClick(userId: String, addressId: String?, pageType: String?) {
        JumboTracker.trackEvent(EVENT_NAME, "audio_view_click", userId, addressId, pageType)
    }

    /** The user typed [inputText] as the instruction for the address. */
    @JvmStatic
    fun trackEvent(userId: String, addressId: String?, inputText: String?) {
        JumboTracker.trackEvent(EVENT_NAME, "instruction_text_entered", userId, addressId, inputText)
    }

    /** An instruction prompt was answered with [action] on [source] (cart or crystal). */
    @JvmStatic
    fun trackInstructionAction(resId: String?, source: String?, action: String?) {
        JumboTracker.trackEvent(EVENT_NAME, action, resId, source, null)
    }

    /** A voice note instruction was recorded or removed; the length goes with it when known. */
    @JvmStatic
    fun track(trackingData: TrackingData?, voiceNoteLength: Double?) {
        UiKitTracker.trackEvent(trackingData, "tap", voiceNoteLength?.let { mapOf("var3" to it.toString()) })
    }
}
