/*
 * Holds a title, subtitle, action text and deeplink as one recycler row item, always of type 1011.
 */
package com.application.zomato.red.nitro.unlockflow.data

import com.zomato.android.zcommons.recyclerview.RecyclerViewData

class ActionRvData(
        var title: String,
        var subtitle: String,
        var actionText: String,
        var deeplink: String)
    : RecyclerViewData {

    override fun getType(): Int {
        return 1011
    }

}
