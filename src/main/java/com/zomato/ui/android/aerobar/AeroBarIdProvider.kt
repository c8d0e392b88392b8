/*
 * Single-method contract for supplying a string id, which may be null.
 */
package com.zomato.ui.android.aerobar

interface AeroBarIdProvider {
    fun getId(): String?
}
