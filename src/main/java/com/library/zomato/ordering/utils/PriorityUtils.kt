package com.library.zomato.ordering.utils

/**
 * Checks a location request priority before it is set: only the four priorities a location
 * request knows (high accuracy, balanced power, low power, passive) are accepted.
 */
object PriorityUtils {

    private val VALID_PRIORITIES = intArrayOf(100, 102, 104, 105)

    @JvmStatic
    fun validatePriority(priority: Int): Int {
        require(priority in VALID_PRIORITIES) { "priority $priority is not a valid location request priority" }
        return priority
    }
}
