/*
 * Wraps a Kotlin lambda as a Runnable, and run invokes the callback for every kind value.
 */
package com.zomato.crystal.viewmodel

class DelegatedRunnable(
    private val kind: Int,
    private val callback: () -> Unit,
) : Runnable {
    override fun run() = when (kind) {
        0 -> callback()
        else -> callback()
    }
}
