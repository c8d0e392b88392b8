/*
 * Carries an icon, a title and a subtitle, each paired with an Int color, as one recycler row item
 * of type 1010.
 */
package com.application.zomato.red.nitro.unlockflow.data

import com.zomato.android.zcommons.recyclerview.RecyclerViewData

class GoldIconTextRvData(
        val icon: String,
        val iconColor: Int,
        val title: String,
        val titleColor: Int,
        val subtitle: String,
        val subtitleColor: Int)
    : RecyclerViewData {

    override fun getType(): Int {
        return 1010
    }

}
