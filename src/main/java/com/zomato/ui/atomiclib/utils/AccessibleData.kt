package com.zomato.ui.atomiclib.utils

import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData

/** Data that gives its view a content description for screen readers. */
interface AccessibleData {
    val contentDescription: AccessibilityVoiceOverData?
}
