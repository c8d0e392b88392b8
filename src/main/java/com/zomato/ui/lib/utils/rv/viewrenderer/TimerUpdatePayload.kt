package com.zomato.ui.lib.utils.rv.viewrenderer

/**
 * Rebind payload telling a snippet with a timer that only its timer (visibility or time) changed,
 * so the rest of the row need not be rebound.
 */
class TimerUpdatePayload
