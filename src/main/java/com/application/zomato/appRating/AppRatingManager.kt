package com.application.zomato.appRating

import android.content.Context
import com.zomato.commons.helpers.SharedPrefsHelper

/**
 * Counts the user's actions that make the app-rating prompt worth asking (tab switches and the like);
 * the prompt is due once enough of them have happened.
 */
class AppRatingManager private constructor() {

    /** Counts one action of [actionType] (e.g. 4, a home tab picked; [tag] names the tab). */
    fun trackAction(actionType: Int, tag: String?) {
        val key = KEY_ACTION_COUNT + actionType
        SharedPrefsHelper.putInt(SharedPrefsHelper.getInt(key, 0) + 1, key)
        SharedPrefsHelper.putInt(SharedPrefsHelper.getInt(KEY_TOTAL_COUNT, 0) + 1, KEY_TOTAL_COUNT)
    }

    companion object {
        private const val KEY_ACTION_COUNT = "app_rating_action_count_"
        private const val KEY_TOTAL_COUNT = "app_rating_total_action_count"
        private const val ACTIONS_BEFORE_PROMPT = 10

        private val instance = AppRatingManager()

        /** The manager, or null without a context to ask from. */
        @JvmStatic
        fun getInstance(context: Context?): AppRatingManager? = if (context != null) instance else null

        /** Whether the rating prompt is due: enough actions counted. */
        @JvmStatic
        fun shouldShowRating(): Boolean = SharedPrefsHelper.getInt(KEY_TOTAL_COUNT, 0) >= ACTIONS_BEFORE_PROMPT
    }
}
