/*
 * Defines what a notification preferences screen reads and calls. It exposes LiveData for the
 * title, items, selected count, save state and footer, plus fetchData and saveChanges. Through
 * NotificationPrefsListener it also carries the toggle callbacks.
 */
package com.application.zomato.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.data.TitleRvData

interface NotificationPrefsViewContract : NotificationPrefsListener {
    val titleData: MutableLiveData<TitleRvData>
    val hasChanges: MutableLiveData<Boolean>
    fun getItems(): LiveData<MutableList<UniversalRvData>>
    fun getSelectedCount(): MutableLiveData<Int>
    fun getSaveEnabled(): MediatorLiveData<Boolean>
    fun getFooterText(): LiveData<String?>
    fun fetchData()
    fun saveChanges()
}
