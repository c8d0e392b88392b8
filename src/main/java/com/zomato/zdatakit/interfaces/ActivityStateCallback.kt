package com.zomato.zdatakit.interfaces

/** Is asked to check the state of its activity once an operation has given [result]. */
interface ActivityStateCallback {
    fun checkActivityState(result: Any?)
}
