package com.zomato.edition.poller

/**
 * What the edition poller screen hears back from its snippet taps beyond the actions they run.
 */
interface EditionInteractionCallbacks {

    /** An add-to-calendar action with a success call was started; the screen records the event. */
    fun onAddToCalendarClicked()
}
