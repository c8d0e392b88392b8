/*
 * Pairs a view binding with an optional callback that exposes a single action hook.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import androidx.viewbinding.ViewBinding

class CrystalItemHolder(
    val itemView: ViewBinding,
    val callback: Callback?,
) {
    interface Callback {
        fun onAction()
    }
}
