package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.GradientColorData

/**
 * How a container is drawn: its background (colour or gradient), border, which corners are
 * rounded and by how much, and whether it has margins and elevation.
 */
interface ContainerStyleData {
    val bgColor: ColorData?
    val borderColor: ColorData?
    var cornerRadiusModel: CornerRadiusData?
    var shouldShowMargin: Boolean?
    var hasElevation: Boolean?
    val gradientColorData: GradientColorData?
    var cornerRadius: Int?
}
