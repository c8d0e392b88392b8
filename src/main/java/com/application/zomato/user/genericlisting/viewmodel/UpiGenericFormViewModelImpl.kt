/*
 * Thin layer over the form repository. fetchData forwards to the repository, and page actions are
 * the repository's action stream exposed read-only. The form stream is the repository's response
 * stream passed through transformLiveData. handleAction always returns false, so callers handle
 * every action themselves.
 */
package com.application.zomato.user.genericlisting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.user.genericlisting.repo.UpiGenericFormRepository
import com.zomato.commons.common.EventLiveData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.upibind.sushi.data.transformLiveData

@Suppress("Unchecked_cast")
class UpiGenericFormViewModelImpl(
    var repository: UpiGenericFormRepository
) : ViewModel(), UpiGenericFormViewModel {

    /**
     * Private, and exposed read-only only through getRvLiveData.
     */
    private val rvLiveData = MutableLiveData<List<UniversalRvData>>()
    override val buttonLiveData = MutableLiveData<ButtonData>()
    override val headerLiveData = MutableLiveData<TextData>()

    override val errorLiveData = MutableLiveData<Boolean>()
    override val loadingLiveData = MutableLiveData<Boolean>()

    init {
        EventLiveData<Any>()
    }

    /**
     * Read once at construction, and the getter below returns this captured stream, so reassigning
     * repository later does not change it.
     */
    private val actionLiveData = repository.getActionLiveData()
    override val pageActionLiveData: LiveData<ActionItemData>
        get() = actionLiveData

    override val formLiveData: MutableLiveData<*> = repository.getResponseLiveData().transformLiveData(androidx.room.u(this, 2))

    override fun fetchData() = repository.fetchData()
    override fun handleAction(data: ActionItemData?): Boolean = false
    override fun getRvLiveData(): LiveData<List<UniversalRvData>> = rvLiveData

    /**
     * Accepts the implementation class or any supertype of it, and throws IllegalArgumentException
     * for any other class.
     */
    class UpiGenericFormViewModelFactory(val upiGenericFormRepo: UpiGenericFormRepository) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(UpiGenericFormViewModelImpl::class.java)) {
                UpiGenericFormViewModelImpl(upiGenericFormRepo) as T
            } else {
                throw IllegalArgumentException("Unknown Class Name!")
            }
        }
    }
}
