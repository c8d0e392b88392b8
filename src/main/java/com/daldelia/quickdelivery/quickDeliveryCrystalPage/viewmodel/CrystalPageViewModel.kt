package com.daldelia.quickdelivery.quickDeliveryCrystalPage.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calvizo.calvizoCommonsKit.base.data.AdapterEventData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.flow.SharedFlow

/**
 * What the bottom sheet of the quick-delivery order tracking page (its list of snippets) reads
 * from the page's view model, and the taps it hands back to it.
 */
interface CrystalPageViewModel {

    /** The sheet's snippets. */
    val rvLiveData: LiveData<List<UniversalRvData>>

    /** A failed call the user is told about with a toast, once per event. */
    val showFailureToast: LiveData<ConsumableEvent<Boolean>>

    /** A snippet whose data changed in place and must be rebound, once per event. */
    val notifyItemChangeOnAdapter: LiveData<ConsumableEvent<UniversalRvData>>

    /** Asks the sheet to work out how much of each visible snippet is on screen. */
    val calculateRvChildVisibilityPercentEvent: LiveData<Boolean>

    /** Snippets to insert into (or separators to update in) one of the page's lists. */
    val sharedFlowEventBus: SharedFlow<AdapterEventData>

    /** The gradient drawn above the sheet, or null for a plain separator. */
    val bottomSheetTopGradientData: LiveData<GradientColorData?>

    /** The sheet's slide offset, while the response defines a bottom gradient. */
    val updateGradientHeightWithSlideOffsetLD: MutableLiveData<Float>

    /** Opens the rider tip sheet with these arguments, once per event. */
    val tipRiderEvent: LiveData<ConsumableEvent<Bundle>>

    /** A snippet to scroll to (the one next to a removed snippet). */
    val removeSnippetEvent: LiveData<UniversalRvData>

    /**
     * Loads the page again; [forceRefresh] shows the loader, [delay] (in ms) postpones the call.
     */
    fun getData(forceRefresh: Boolean, delay: Long?)

    /** Takes [item] out of the sheet (a cancel-order timer that ran out, for example). */
    fun removeSnippet(item: UniversalRvData)

    /** A tap on the tip-the-rider button or on one of its amounts; opens the tip sheet. */
    fun onTipRiderButtonClicked(actionItemData: ActionItemData?, isEdit: Boolean?)
}
