/*
 * Wraps one single-choice modifier group as a recycler-view item, with currency formatting, the
 * enableDeltaPriceCustomisation flag and its list position. Corner radii and reverseLayout are
 * mutable fields set after construction.
 */
package com.library.zomato.ordering.menucart.rv.data.customisation

import com.library.zomato.ordering.data.ModifierItemConfigData
import com.library.zomato.ordering.data.ZMenuGroup
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import java.util.HashMap

/**
 * This is a plain class, so equality is by identity. Two instances built from identical values are
 * therefore not equal.
 */
class ChooseOneCustomisationData(val zMenuGroup: ZMenuGroup,
                                 val currency: String,
                                 val isCurrencySuffix: Boolean,
                                 val enableDeltaPriceCustomisation: Boolean,
                                 val index: Int,
                                 var isTracked: Boolean = false,
                                 val groupItemConfig: HashMap<String, ModifierItemConfigData>?) : UniversalRvData, RadiusProvider {


    override var topRadius: Float? = null

    override var bottomRadius: Float? = null

    var reverseLayout = true

}
