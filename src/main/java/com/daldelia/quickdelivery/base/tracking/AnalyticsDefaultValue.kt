package com.daldelia.quickdelivery.base.tracking

/**
 * Values sent in analytics when the real value is missing.
 */
enum class AnalyticsDefaultValue(val value: String) {
    STRING("NA")
}
