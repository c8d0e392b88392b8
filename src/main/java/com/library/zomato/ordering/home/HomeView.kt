/*
 * Declares what a home screen must offer; aeroBarData is a MutableLiveData, so holders may both
 * observe it and post to it.
 */
package com.library.zomato.ordering.home

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.TabEnum
import com.zomato.ui.android.aerobar.AeroBarData

interface HomeView {
    fun refreshHome()
    val selectedTab: TabEnum
    val aeroBarData: MutableLiveData<AeroBarData?>
    fun hasTab(tabName: String?): Boolean
    fun hasActiveFilters(): Boolean
    fun showMessage(buttonText: String?, id: String?)
}
