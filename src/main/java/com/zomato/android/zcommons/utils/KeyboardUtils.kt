/*
 * Static wrappers, callable from Java, that pass keyboard hiding on to KeyboardHelper, given
 * either an activity or a context and view.
 */
package com.zomato.android.zcommons.utils

import com.zomato.commons.helpers.KeyboardHelper

import android.app.Activity
import android.content.Context
import android.view.View

/** Hides the soft keyboard; see [KeyboardHelper]. */
object KeyboardUtils {

    @JvmStatic
    fun hideKeyboard(activity: Activity?) = KeyboardHelper.hideKeyboard(activity)

    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) = KeyboardHelper.hideKeyboard(context, view)
}
