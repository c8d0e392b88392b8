package com.library.zomato.ordering.utils

/** Keeps the ordering screens from stacking their blocking dialogs. */
object OrderingDialogHelper {

    /** True while one of the ordering dialogs is on screen; cleared when it is dismissed. */
    @JvmStatic
    var isDialogShown: Boolean = false
}
