package com.zomato.ui.atomiclib.utils.viewmodel

import androidx.databinding.BaseObservable

/**
 * The data-bound view model of a screen; the screen forwards its start, resume, stop and destroy
 * to it.
 */
abstract class ViewModel : BaseObservable() {
    open fun onStart() {}
    open fun onResume() {}
    open fun onStop() {}
    open fun onDestroy() {}
}
