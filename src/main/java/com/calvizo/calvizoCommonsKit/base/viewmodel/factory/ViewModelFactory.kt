package com.calvizo.calvizoCommonsKit.base.viewmodel.factory

import androidx.core.util.Supplier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the one view model class it was made for, with the given creator. Asking it for any other
 * class throws IllegalArgumentException.
 */
class ViewModelFactory<T : ViewModel>(
    private val viewModelClass: Class<T>,
    private val creator: () -> Any
) : ViewModelProvider.Factory {

    constructor(viewModelClass: Class<T>, supplier: Supplier<*>) : this(viewModelClass, { supplier.get()!! })

    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        if (modelClass.isAssignableFrom(viewModelClass)) {
            return creator() as VM
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
