/*
 * Holds one country's id, name, flag URL and code for a list row; setType writes the row's type
 * into the inherited field.
 */
package com.zomato.ui.android.countrychooser.recyclerview

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData

/** A row of the country list. */
class CountryItemData(
    private val mCountryId: Int,
    val countryName: String?,
    val countryFlagUrl: String?,
    val countryCode: Int
) : CustomRecyclerViewData() {
    fun getmCountryId(): Int = mCountryId

    fun setType(type: Int) {
        this.type = type
    }
}
