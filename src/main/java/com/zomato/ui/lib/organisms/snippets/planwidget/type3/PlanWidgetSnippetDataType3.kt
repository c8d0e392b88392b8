/*
 * Top-level list item for the type-3 plan widget. The state field picks one PlanSnippetDataType3
 * out of stateConfig, and because it is a var, the card can switch states without parsing the data
 * again. The id and hash implement ComparisonHashProvider. Unlike the other fields,
 * spanLayoutConfig and spacingConfiguration have no Gson annotations.
 */
package com.zomato.ui.lib.organisms.snippets.planwidget.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.ComparisonHashProvider
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * If state is null, or stateConfig has no entry for it, no PlanSnippetDataType3 matches the
 * current state.
 */
data class PlanWidgetSnippetDataType3(
    @SerializedName("id")
    @Expose
    override val id: String?,
    @SerializedName("hash")
    @Expose
    override val comparisonHash: String?,
    @SerializedName("state")
    @Expose
    var state: PlanSnippetDataType3State?,
    @SerializedName("state_config")
    @Expose
    val stateConfig: Map<PlanSnippetDataType3State, PlanSnippetDataType3>?,

    override var spanLayoutConfig: SpanLayoutConfig?,

    override var spacingConfiguration: SpacingConfiguration?

) : BaseSnippetData(), UniversalRvData, RvItemHelper, SpanLayoutProvider, SpacingConfigurationHolder,
    ComparisonHashProvider
