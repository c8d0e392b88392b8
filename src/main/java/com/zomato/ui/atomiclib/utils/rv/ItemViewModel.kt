package com.zomato.ui.atomiclib.utils.rv

import androidx.databinding.BaseObservable

/** The view model of one row of a data-bound list; [setItem] gives it the row's data. */
abstract class ItemViewModel : BaseObservable() {
    abstract fun setItem(item: Any?)
}
