package com.application.zomato.red.nitro.unlockflow.data

import com.zomato.android.zcommons.recyclerview.RecyclerViewData

/**
 * One row of the unlock list. Its view type 1008 must stay distinct from the other rows' types.
 */
class VisitUnlockRvData(
        var heading: String,
        var title: String,
        var visitId: String,
        var unlockTime: String,
        var description: String)
    : RecyclerViewData {

    override fun getType(): Int {
        return 1008
    }

}
