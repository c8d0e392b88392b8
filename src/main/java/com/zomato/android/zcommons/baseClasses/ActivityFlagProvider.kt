package com.zomato.android.zcommons.baseClasses

/** A screen that tells whether its feature flag is on. */
interface ActivityFlagProvider {
    fun isFlagEnabled(): Boolean
}
