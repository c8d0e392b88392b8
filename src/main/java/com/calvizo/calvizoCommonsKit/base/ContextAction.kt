package com.calvizo.calvizoCommonsKit.base

import android.content.Context

/**
 * Work a view model hands to its screen because it needs a [Context] to run (opening a page,
 * showing a toast, ...). The screen runs it only while it has a context.
 */
fun interface ContextAction {
    fun execute(context: Context)
}
