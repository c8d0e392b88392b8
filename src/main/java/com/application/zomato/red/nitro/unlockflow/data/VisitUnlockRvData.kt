package com.application.zomato.red.nitro.unlockflow.data

import com.zomato.android.zcommons.recyclerview.RecyclerViewData

/**
 * One row of the unlock list. Its view type 1008 must stay distinct from the other rows' types.
 */
class VisitUnlockRvData(
        var heading: String,
        @JvmField var title: String,
        var visitId: String,
        var unlockTime: String,
        var description: String)
    : RecyclerViewData {

    /**
     * The other texts of the gold activated card (layout_gold_activated), shown under the title by
     * UnlockAnimationBinding. Unset texts stay null.
     */
    @JvmField var subtitle: String? = null
    @JvmField var detail: String? = null
    @JvmField var footer: String? = null
    @JvmField var action: String? = null

    override fun getType(): Int {
        return 1008
    }

}
