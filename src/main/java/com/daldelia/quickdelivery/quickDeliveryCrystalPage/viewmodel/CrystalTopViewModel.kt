package com.daldelia.quickdelivery.quickDeliveryCrystalPage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.crystal.data.CrystalStateData
import com.zomato.crystal.data.MapData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.MapActionData

/**
 * What the top half of the quick-delivery order tracking page (the map and the delivery
 * background) reads from the page's view model, and the taps it hands back to it.
 */
interface CrystalTopViewModel {

    /** True while the user drags the map; the map posts it from its touch wrapper. */
    val mapDragEvent: MutableLiveData<Boolean>

    /** The map's markers and route, with the paddings (left, top, right, bottom) to keep clear. */
    val mapDataAndPaddingLiveData: LiveData<Pair<MapData, ArrayList<Int>>>

    /** The delivery background: its height, the page state it belongs to and the bottom padding. */
    val deliveryBgLiveData: LiveData<Triple<Int?, CrystalStateData?, Int?>>

    /** The delivery background's bottom padding: the part of the page the bottom sheet covers. */
    val deliveryBgDataBottomPadding: Int

    /** Opens walking directions to the given place in the maps app, once per event. */
    val openGoogleMapsEvent: LiveData<ConsumableEvent<MapActionData>>

    /** Resets the map to its first camera position, once per event. */
    val resetMapLiveData: LiveData<ConsumableEvent<Boolean>>

    /** Whether the map shows at all. */
    val shouldShowMap: LiveData<Boolean>

    /** Plays the map's zoom-out from 2x to 1x, once per event. */
    val animateMapScale2xTo1x: LiveData<ConsumableEvent<Boolean>>

    /** A tap on a map action (a marker's or a map button's); the page's interaction handler runs it. */
    fun handleClickActionUsingInteractionHandler(actionItemData: ActionItemData)
}
