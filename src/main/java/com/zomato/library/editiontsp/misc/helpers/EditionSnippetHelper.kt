package com.zomato.library.editiontsp.misc.helpers

import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.atomiclib.utils.rv.data.SpanLayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.organisms.snippets.models.LayoutData

/** Adds a section's snippets to the rows of an edition page, laid out as the section asks. */
class EditionSnippetHelper {

    /**
     * Appends [snippetData] to [list] in order. Nothing is added when [snippetConfig] hides the
     * section; with a [layoutConfig], every snippet that can span columns gets its layout type and
     * section count.
     */
    fun addSnippets(
        list: MutableList<in UniversalRvData>,
        snippetData: List<UniversalRvData>?,
        layoutConfig: LayoutData?,
        snippetConfig: SnippetConfig?
    ) {
        if (snippetConfig?.shouldHide == true) return
        snippetData?.forEach { snippet ->
            if (layoutConfig != null && snippet is SpanLayoutProvider) {
                snippet.spanLayoutConfig = SpanLayoutConfig.fromData(
                    SpanLayoutConfigData(
                        layoutType = layoutConfig.layoutType,
                        sectionCount = layoutConfig.sectionCount
                    )
                )
            }
            list.add(snippet)
        }
    }
}
