/*
 * Holds the row data for a snippet that renders a list of ResBottomContainer entries, along with
 * animation data, spacing, a current item index and padding. It implements the scroll, lifecycle,
 * animation, spacing and background-color interfaces alongside UniversalRvData and
 * ResCardStyleData.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListener
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardStyleData
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.BaseAnimData
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.BaseAnimDataHolder

/**
 * The default padding holds dimension resource ids: base on the left, right and bottom, and mini
 * on the top. Each value is therefore an R id, not a pixel size. Because this is a data class,
 * currentItemIndex and the other var fields take part in equals and hashCode, so changing them
 * changes how two instances compare.
 */
data class BottomImageSubtitleRendererData(override val bottomImageSubtitle: List<ResBottomContainer>?,
                                           override var baseAnimData: BaseAnimData? = null,
                                           override var spacingConfiguration: SpacingConfiguration? = null,
                                           var currentItemIndex: Int = 0,
                                           var paddingLayoutConfigData: LayoutConfigData =
                                               LayoutConfigData(
                                                   paddingLeft = R.dimen.sushi_spacing_base,
                                                   paddingRight = R.dimen.sushi_spacing_base,
                                                   paddingTop = R.dimen.sushi_spacing_mini,
                                                   paddingBottom = R.dimen.sushi_spacing_base,
                                               ),
                                           override val id: String? = null) : ResCardStyleData, UniversalRvData,
    CompletelyVisibleScrollListener, BaseAnimDataHolder, LifecycleStateListenerData,
    SpacingConfigurationHolder, BgColorProvider
