package com.library.zomato.ordering.utils

import android.content.Context
import com.zomato.commons.helpers.ResourceHelper

/** The kit's hold on the running application, for helpers that have no context of their own. */
class CoreKit private constructor() {

    /** The application's context (the one the app gave [ResourceHelper] at start). */
    val applicationContext: Context
        get() = ResourceHelper.getContext().let { it.applicationContext ?: it }

    companion object {
        private val instance = CoreKit()

        @JvmStatic
        fun getInstance(): CoreKit = instance
    }
}
