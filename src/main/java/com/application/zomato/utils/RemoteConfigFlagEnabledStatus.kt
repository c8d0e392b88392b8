package com.application.zomato.utils

/**
 * Values of a three-way remote config flag: NONE turns the feature off, INTERNAL turns it on for
 * internal users only. Any other value turns it on for everyone. Values are compared ignoring case.
 */
enum class RemoteConfigFlagEnabledStatus(val enabledStatus: String) {
    NONE("none"),
    INTERNAL("internal")
}
