/*
 * Holds the same values as ChooseManyCustomisationData plus an optional out-of-stock image. The
 * corner radii start as null and reverseLayout starts as true until a caller overwrites them.
 */
package com.library.zomato.ordering.menucart.rv.data.customisation

import com.library.zomato.ordering.data.ModifierItemConfigData
import com.library.zomato.ordering.data.ZMenuGroup
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import java.util.HashMap

/**
 * Both trailing parameters may be null, but only outOfStockConfig can be left out, because it
 * alone has a default.
 */
class ChooseManyCustomisationV2Data(
    val zMenuGroup: ZMenuGroup,
    val currency: String,
    val isCurrencySuffix: Boolean,
    val index: Int,
    var isTracked: Boolean = false,
    val groupItemConfig: HashMap<String, ModifierItemConfigData>?,
    val outOfStockConfig: ImageData? = null) : UniversalRvData, RadiusProvider {


    override var topRadius: Float? = null

    override var bottomRadius: Float? = null

    var reverseLayout = true

}
