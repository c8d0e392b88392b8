package com.application.zomato.user.contactPermissions.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.user.contactPermissions.data.ContactPermissionsInitModel
import com.application.zomato.user.contactPermissions.data.ContactPermissionsTabResponse
import com.application.zomato.user.contactPermissions.repo.ContactPermissionsService
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ActionItemCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import kotlinx.coroutines.launch

/**
 * Loads the contact permissions page: [overlayLD] is its loading/error state, [headerLD] the
 * toolbar, [tabsLD] the tabs. Actions of the tabs go out on [actionLD] with their callback;
 * [refreshLD] asks for the page to be loaded again (after an action changed a permission).
 */
class ContactPermissionsViewModelImpl(
    private val initModel: ContactPermissionsInitModel?,
    private val service: ContactPermissionsService = RetrofitHelper.createService(ContactPermissionsService::class.java)
) : ViewModel() {

    val overlayLD = MutableLiveData<NitroOverlayData>()
    val headerLD = MutableLiveData<GenericBottomSheetData.Header?>()
    val tabsLD = MutableLiveData<List<ContactPermissionsTabResponse>>()
    val actionLD = MutableLiveData<Pair<ActionItemData?, ActionItemCallback?>>()
    val refreshLD = MutableLiveData<Boolean>()

    fun fetchData() {
        overlayLD.value = NitroOverlayData().apply {
            setOverlayType(2)
            setProgressBarType(1)
        }
        viewModelScope.launch {
            try {
                val response = service.getPermissions(initModel?.params ?: HashMap())
                headerLD.value = response.header
                tabsLD.value = response.tabs.orEmpty()
                overlayLD.value = NitroOverlayData().apply { setOverlayType(0) }
            } catch (e: Exception) {
                overlayLD.value = NitroOverlayData().apply {
                    setOverlayType(1)
                    setNoContentViewType(1)
                }
            }
        }
    }

    fun handleClickAction(actionItemData: ActionItemData?, callback: ActionItemCallback?) {
        actionLD.value = Pair(actionItemData, callback)
    }

    /** Loads the page again, as it is after an action. */
    fun resetState() {
        fetchData()
    }
}
