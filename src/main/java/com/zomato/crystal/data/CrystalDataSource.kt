package com.zomato.crystal.data

import androidx.lifecycle.MutableLiveData as z
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * getData returns the current rows, and updateDataList takes an address id and the previous list.
 */
interface CrystalDataSource {
    fun getData(): List<UniversalRvData>
    fun getDataLiveData(): z<*>
    fun updateDataList(addressId: String, oldList: ArrayList<*>)
}
