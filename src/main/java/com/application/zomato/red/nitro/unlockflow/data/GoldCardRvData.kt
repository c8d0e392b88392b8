/*
 * Wraps a possibly null GoldCardData as a recycler row item whose getType always returns 1009.
 */
package com.application.zomato.red.nitro.unlockflow.data

import com.zomato.android.zcommons.recyclerview.RecyclerViewData
import com.zomato.zdatakit.restaurantModals.GoldCardData

class GoldCardRvData(
        val goldCardData: GoldCardData?)
    : RecyclerViewData {

    override fun getType(): Int {
        return 1009
    }

}
