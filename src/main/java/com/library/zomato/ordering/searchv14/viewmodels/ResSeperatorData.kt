package com.library.zomato.ordering.searchv14.viewmodels

import android.view.View
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A separator row of a restaurant or search list, drawn by item_res_separator.
 *
 * Without a [spacingConfiguration] the separator is indented on both sides. [customHeight] and
 * [bottomCustomPadding] are dimension resource ids; the top and bottom paddings are added only while
 * enabled.
 */
class ResSeperatorData(
    override var spacingConfiguration: SpacingConfiguration? = null,
    var visiblity: Int? = View.VISIBLE,
    var customHeight: Int? = R.dimen.sushi_spacing_pico,
    var topPaddingEnabled: Boolean = true,
    var bottomPaddingEnabled: Boolean = true,
    var bottomCustomPadding: Int? = null
) : UniversalRvData, SpacingConfigurationHolder
