package com.zomato.zdatakit.interfaces

/** Hears the result of an operation. */
interface ResultListener {
    fun onResult(value: Any?)
}
