package com.zomato.chatsdk.utils.helpers

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * Helpers shared by the chat screens.
 */
object PubsubConfigMapper {

    /**
     * The inflater for a fragment's view. A dialog fragment with a style set through setStyle
     * inflates with that theme, so its views take the sheet's theme attributes; any other fragment
     * gets the inflater unchanged.
     */
    fun getInflater(fragment: Fragment, inflater: LayoutInflater): LayoutInflater {
        val theme = (fragment as? DialogFragment)?.theme ?: 0
        if (theme == 0) return inflater
        return inflater.cloneInContext(ContextThemeWrapper(inflater.context, theme))
    }
}
