/*
 * Holds the state of one collapsible feedback section (a title, a subtitle, expanded and visible
 * flags) together with optional layout, background, spacing and corner-radius settings. It is one
 * data class implementing several UI interfaces, so a list can carry it as a generic row.
 */
package com.library.zomato.ordering.feedback.snippets.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigDataProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * Being a data class, equals, hashCode and copy cover every constructor parameter, extraData
 * included. So flipping isExpanded or isVisible in place changes the object's equality and hash,
 * and any list diff that compares instances by equals sees a changed row.
 */
data class FeedbackPOSectionSnippetData(
    var title: ZTextData,
    var subtitle: ZTextData,
    var isExpanded: Boolean,
    var isVisible: Boolean,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    override var bgColor: ColorData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    val extraData: Any? = null) : UniversalRvData, LayoutConfigDataProvider, ActionProvider, SpacingConfigurationHolder, RadiusProvider
