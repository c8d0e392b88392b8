/*
 * Carries the vertical_subtitles block of CrystalSnippetDataType5: a list of
 * CrystalSnippetDataType1 items, a collapsed_state_count and two CrystalSnippetDataType1 entries
 * keyed as expanded and collapsed state buttons. It only holds parsed values, and every field
 * defaults to null.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1

class SnippetType5VerticalSubtitles(
@Expose @SerializedName("collapsed_state_count") val collapsedStateCount: Int? = null,
@Expose @SerializedName("expanded_state_button") val expandedStateButton: CrystalSnippetDataType1? = null,
@Expose @SerializedName("collapsed_state_button") val collapsedStateButton: CrystalSnippetDataType1? = null,
@Expose @SerializedName("items") val items: ArrayList<CrystalSnippetDataType1>? = null
) : BaseSnippetData(), UniversalRvData, RvItemHelper
