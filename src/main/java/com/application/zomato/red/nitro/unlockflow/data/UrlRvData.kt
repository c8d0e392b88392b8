/*
 * Holds one mutable url string as a recycler row item of type 1012.
 */
package com.application.zomato.red.nitro.unlockflow.data

import com.zomato.android.zcommons.recyclerview.RecyclerViewData

class UrlRvData(
        var url: String)
    : RecyclerViewData {

    override fun getType(): Int {
        return 1012
    }

}
