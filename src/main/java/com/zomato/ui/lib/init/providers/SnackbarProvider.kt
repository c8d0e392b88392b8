package com.zomato.ui.lib.init.providers

/**
 * Shows the app's snackbar over the current screen. [data] is the server's snackbar content (a
 * title, subtitle and background colour, e.g. a quiz's low-internet notice); the app reads what
 * it knows of it.
 */
interface SnackbarProvider {
    fun showSnackbar(data: Any?)
}
