package com.zomato.ui.atomiclib.utils.rv.helper

/** A view that shows data of type [T]. */
interface ViewDataBinder<T> : DataBindable<T>
