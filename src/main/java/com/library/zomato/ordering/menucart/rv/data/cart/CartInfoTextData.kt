/*
 * Describes one cart info text row, with an optional plain or Z-styled title, optional info data,
 * and mutable radii and background colour.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.InfoData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * Every parameter defaults to null, so CartInfoTextData() is valid. As a plain class, equality
 * compares instances rather than field values.
 */
class CartInfoTextData(
    val title: TextData? = null,
    val zTitle: ZTextData? = null,
    val infoData: InfoData? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    override var bgColor: ColorData? = null
) : UniversalRvData, RadiusProvider, ActionProvider
