/*
 * Callback type passed to the strip helper on every hide and show call the strip observers make.
 */
package com.daldelia.quickdelivery.common.helpers

interface StripUpdateListener {
    fun onStripUpdated(visibility: Int)
}
