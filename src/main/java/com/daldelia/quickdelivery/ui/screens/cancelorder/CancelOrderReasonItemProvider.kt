/*
 * Lets the grid layout manager read each item of the sheet's adapter by position; it gives null
 * before the adapter is set.
 */
package com.daldelia.quickdelivery.ui.screens.cancelorder

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class CancelOrderReasonItemProvider(private val sheet: CancelOrderBottomSheet) :
  SpanLayoutConfigGridLayoutManager.SpanItemSource {
  override fun getItemAtPosition(i: Int): Any? {
    val adapter = sheet.adapter
    return adapter?.getItem(i) as UniversalRvData?
  }
}
