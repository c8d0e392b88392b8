/*
 * Contract for a blocker UI that AppBlockerManager shows and dismisses.
 */
package com.application.zomato.appblocker

interface BlockerView {

    fun show()

    fun dismiss()
}
