/*
 * Contract for the UPI generic form screen. The view reads the list, button, header, error,
 * loading, page-action and form streams, calls fetchData to load, and passes actions to
 * handleAction, where a true result means the model consumed them.
 */
package com.application.zomato.user.genericlisting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface UpiGenericFormViewModel {
    fun getRvLiveData(): LiveData<List<UniversalRvData>>
    fun fetchData()
    fun handleAction(data: ActionItemData?): Boolean

    val buttonLiveData: MutableLiveData<ButtonData>
    val headerLiveData: MutableLiveData<TextData>

    val errorLiveData: LiveData<Boolean>
    val loadingLiveData: LiveData<Boolean>

    val pageActionLiveData: LiveData<ActionItemData>
    val formLiveData: MutableLiveData<*>
}
