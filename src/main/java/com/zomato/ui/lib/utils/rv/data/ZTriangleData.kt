package com.zomato.ui.lib.utils.rv.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import java.io.Serializable

/** A triangle drawn behind a row (see ZTriangle): its colour and the space around it. */
data class ZTriangleData(
    val strokeColor: ColorData? = null,
    val paddingData: LayoutConfigData? = null
) : Serializable
