/*
 * Defines what the save-address screen binds to: LiveData and events it observes, plus callbacks
 * for fields, tags, search, recording and the save button. It extends several view listener
 * interfaces, so one object can act as the listener for each of those views.
 */
package com.library.zomato.ordering.order.address.v2.viewmodels

import android.animation.ObjectAnimator
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.views.AddressTagView
import com.library.zomato.ordering.order.address.v2.views.LocationSearchViewInteraction
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.crystal.viewmodel.CrystalStatusListener
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.formfieldtype2.FormFieldSnippetType2

interface SaveAddressViewModel :
    AddressNavigationSource,
    EditionKycListObserver.Listener,
    EditionKycTitleObserver.Listener,
    AddressTagView.Listener,
    LocationSearchViewInteraction,
    CrystalStatusListener,
    FormFieldSnippetType2.Interaction {

    /**
     * Kept on the view model so handleBack and onSaveClicked can cancel or stop it.
     */
    var animator: ObjectAnimator?

    val actionEvent: LiveData<ConsumableEvent<ActionItemData>>

    val indexLiveData: LiveData<Int>

    val rvDataLiveData: LiveData<UniversalRvData>

    fun handleBack(): Boolean

    val locationCountLiveData: LiveData<Int>

    fun setRecordingTime(data: Long)

    /**
     * Mutable on the interface so the implementation can push the pending address text to the
     * view.
     */
    val _textLive: MutableLiveData<String>

    fun sendScreenImpression()

    val locationSearchConfig: LiveData<LocationSearchActivityStarterConfig>

    fun getResolveClickAction(): LiveData<ActionItemData>

    val rvItems: LiveData<List<UniversalRvData>>

    val addressResult: EventLiveData<AddressResultModel>

    val headerText: LiveData<String>

    val hintText: LiveData<String>

    val _buttonData: LiveData<ButtonData>

    val validityLiveData: LiveData<Boolean>

    val locationSearchEvent: EventLiveData<LocationSearchActivityStarterConfig>

    /**
     * Returns whether the action string was recognised; on false the caller keeps handling it.
     */
    fun handleButtonAction(
        data: String?,
        isEvent: Boolean,
    ): Boolean

    /**
     * Either saves or opens the map, or reports the form as incomplete, depending on
     * validityLiveData.
     */
    fun onSaveClicked()

    fun setCurrentLocation(location: Location)

    /**
     * Text offered back to the view when a save is tapped on an incomplete form.
     */
    val pendingAddressText: String?

    val progressLive: MediatorLiveData<Boolean>

    /**
     * A fixed value rather than LiveData, so observers get no updates.
     */
    val isEnabled: Boolean

    /**
     * Void events carry no payload and are fired with null.
     */
    val editLocationEvent: EventLiveData<Void>

    fun setSource(source: String?)
}
