package com.zomato.ui.lib.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.GradientColorData

/** How the container of a snippet looks: background, border, corners, margin and elevation. */
interface ContainerStyleData {
    val bgColor: ColorData?
    val borderColor: ColorData?
    var cornerRadiusModel: CornerRadiusData?
    val gradientColorData: GradientColorData?
    var shouldShowMargin: Boolean?
    var hasElevation: Boolean?
    var cornerRadius: Int?
}
