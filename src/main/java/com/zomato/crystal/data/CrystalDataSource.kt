/*
 * Contract for a source of recycler items: a snapshot list, an observable LiveData, and an
 * address-keyed list update.
 */
package com.zomato.crystal.data

import androidx.lifecycle.MutableLiveData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface CrystalDataSource {
    fun getData(): List<UniversalRvData>
    fun getDataLiveData(): MutableLiveData<*>
    fun updateDataList(addressId: String, oldList: ArrayList<*>)
}
