package com.zomato.android.zcommons.baseClasses

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The base of the app's bottom-sheet fragments. As a [ClassProvider] it hands out what its hosts (parent
 * fragments, then the activity) provide; subclasses override [get] to add their own objects.
 */
open class BaseBottomSheetProviderFragment : BottomSheetDialogFragment(), ClassProvider {

    override fun <T> get(clazz: Class<T>): T? = findInHosts(this, clazz)

    /** Clears the values entered in the sheet's form; sheets with a form override it. */
    open fun clearFormValues() {}
}
