/*
 * Holds a section header's title, subtitle and optional line colour, parsed from the keys shown.
 * Title and subtitle have no defaults and are vars, so callers must pass them, possibly as null,
 * and may reassign them later.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class SectionHeaderType3(
        @Expose
        @SerializedName("title")
        var title: TextData?,
        @Expose
        @SerializedName("subtitle")
        var subtitle: TextData?,
        @Expose
        @SerializedName("line_color")
        var lineColor: ColorData? = null
) : BaseSnippetData(), UniversalRvData
