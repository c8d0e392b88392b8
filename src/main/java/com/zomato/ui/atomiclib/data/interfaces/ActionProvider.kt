package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.image.Border

/**
 * Data of a snippet drawn on [bgColor]; it may also give its card a [border] and the
 * [identificationData] that lets a list find it again (neither by default).
 */
interface ActionProvider {
    var bgColor: ColorData?

    var border: Border?
        get() = null
        set(value) {}

    var identificationData: IdentificationData?
        get() = null
        set(value) {}
}
