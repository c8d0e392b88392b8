package com.library.zomato.ordering.utils

/** Preference keys of blocker screens, one set per blocker id. */
object BlockerUtils {

    /**
     * Key under which the most times a blocker may be shown again is stored; "" for a null or
     * empty id, so callers can skip storing.
     */
    @JvmStatic
    fun getBlockerMaxRepeatCount(blockerId: String?): String =
        blockerId?.takeIf { it.isNotEmpty() }?.let { "blocker_id_max_repeat_count_$it" } ?: ""
}
