/*
 * Describes a toggleable accordion block that holds its own child rows, with corner radii and the
 * tracking list overriding members of BaseSnippetData.
 */
package com.zomato.ui.lib.organisms.snippets.accordion

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Of the two flags, only isExpanded can change after construction; childCount is a separate value
 * that nothing here ties to childList's size, and childList may also be null.
 */
data class AccordionType2Data(
    var isExpanded: Boolean = false,
    val isCollapsible: Boolean = false,
    val image: ImageData? = null,
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val bottomButton: ButtonData? = null,
    val childCount: Int = 0,
    var layoutConfigData: LayoutConfigData? = null,
    var bgColor: ColorData? = null,
    var childList: List<UniversalRvData>? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    override var trackingDataList: List<TrackingData>? = null
) : BaseSnippetData(), UniversalRvData
