/*
 * Lets a lifecycle ViewModel act as a data-binding Observable, so bound views can register for
 * property changes and subclasses can signal them with notifyPropertyChanged.
 */
package com.application.zomato.gold.newgold.cart.viewmodels

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel

open class ObservableViewModel: ViewModel(), Observable {

    /**
     * The registry is created lazily on the first add, remove or notify call.
     */
    private val callbacks by lazy { PropertyChangeRegistry() }

    final override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    final override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    fun notifyPropertyChanged(fieldId: Int) {
        callbacks.notifyCallbacks(this, fieldId, null)
    }
}
