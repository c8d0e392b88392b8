/*
 * Turns autosuggest entries into recycler-view items by switching on each entry's type string and
 * wrapping its data in the matching renderer's data class. Items keep the input order. Entries
 * with a type not listed here add nothing. An entry whose type is the empty string adds nothing
 * unless its data is a SnippetResponseData. The extra argument is read only for generic cards.
 */
package com.library.zomato.ordering.searchv14.source.curators

import com.library.zomato.ordering.searchv14.data.ASAditionalInfo
import com.library.zomato.ordering.searchv14.data.AutoSuggestActionButtonCard
import com.library.zomato.ordering.searchv14.data.AutoSuggestData
import com.library.zomato.ordering.searchv14.renderers.AutoSuggestDeeplinkRenderer
import com.library.zomato.ordering.searchv14.renderers.AutoSuggestResRenderer
import com.library.zomato.ordering.searchv14.renderers.AutoSuggestTextRenderer
import com.library.zomato.ordering.searchv14.renderers.AutoSuggestionGenericRenderer
import com.library.zomato.ordering.searchv14.renderers.AutoSuggestionSectionHeaderRenderer
import com.library.zomato.ordering.searchv14.renderers.RecommendedSearchViewRenderer
import com.library.zomato.ordering.searchv14.renderers.SeparatorRenderer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

class AutoSuggestCurator : Curator<List<AutoSuggestData.TypeData>> {
    /**
     * Each `as` cast below throws ClassCastException when an entry's data does not match its type
     * string. Only the generic card's extra argument and the snippet branch use safe casts.
     */
    override fun curate(list: List<AutoSuggestData.TypeData>, any: Any?): ArrayList<UniversalRvData> {
        val items = ArrayList<UniversalRvData>()
        list.forEach {
            when (it.type) {
                "autosuggest_action_button_card" -> {
                    // The action-button card is already row data, so it is added as-is, with no
                    // renderer wrapper.
                    items.add(it.data as AutoSuggestActionButtonCard)
                }

                "autosuggest_res_card" -> items.add(AutoSuggestResRenderer.Data(it.data as AutoSuggestData.ResCard))

                "autosuggest_generic_card" -> {
                    // The extra argument is passed on only when it is an ASAditionalInfo;
                    // otherwise the card gets null.
                    val data =   AutoSuggestionGenericRenderer.Data(it.data as AutoSuggestData.GenericCard,any as? ASAditionalInfo)
                    items.add(data)
                }

                "text_card" -> items.add(AutoSuggestTextRenderer.Data(it.data as AutoSuggestData.TextCard))

                "autosuggest_deeplink_card" -> items.add(AutoSuggestDeeplinkRenderer.Data(it.data as AutoSuggestData.DeeplinkCard))

                "" -> {
                    val snippet = it.data as? SnippetResponseData
                    snippet?.let {
                        // The snippet is wrapped in a one-element list so that SearchItemCurator's
                        // list conversion can be reused, and every item it returns is appended.
                        items.addAll(SearchItemCurator.convertSnippetListTo(listOf(snippet)))
                    }
                }
                "separator" -> items.add(SeparatorRenderer.Data())
                "section_header" -> items.add(AutoSuggestionSectionHeaderRenderer.Data(it.data as AutoSuggestData.SectionHeaderCard))

                "recommended_searches" -> items.add(RecommendedSearchViewRenderer.Data(it.data as AutoSuggestData.RecommendedSearchData))
            }
        }
        return items
    }
}
