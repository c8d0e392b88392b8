/*
 * Wraps a ZTextViewItemData for edition form lists. It passes the style arguments to
 * ZTextViewItemRendererData and also keeps them in its own overriding properties, next to the
 * EditionFormRVData group fields. The init block must stay below these property declarations:
 * their initializers run first, in declaration order, and would otherwise reset the copied values
 * to null or false.
 */
package com.zomato.library.editiontsp.misc.models

import com.zomato.library.editiontsp.misc.interfaces.EditionFormRVData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData

class EditionZTextViewData(
    textViewItemData: ZTextViewItemData,
    type: Int? = 0,
    bgColor: ColorData? = null,
    spacingConfiguration: SpacingConfiguration? = null,
    isInactive: Boolean = false,
    extraOffset: Int = Int.MIN_VALUE,
    sideType: Int? = null,

    ): ZTextViewItemRendererData(
    textViewItemData = textViewItemData,
    type,
    bgColor = bgColor,
    spacingConfiguration = spacingConfiguration,
    isInactive = isInactive,
    extraOffset = extraOffset,
    sideType = sideType,
), EditionFormRVData {

    override var groupID: String? = null
    override var isChild = false
    override var parentGroupID: String? = null

    /**
     * Renamed accessors avoid a JVM signature clash: isChild already compiles to isChild() and
     * setChild(), so the default setChild() for child would collide.
     */
    var child: Boolean
        @JvmName("getChildValue")
        get() = isChild
        @JvmName("setChildValue")
        set(value) {
            isChild = value
        }
    override var bgColor: ColorData? = null
    override var spacingConfiguration: SpacingConfiguration? = null
    override var isInactive = false
    override val sideType: Int?

    init {
        this.bgColor   = bgColor
        this.spacingConfiguration =  spacingConfiguration
        this.isInactive = isInactive
        this.sideType = sideType
    }
}
