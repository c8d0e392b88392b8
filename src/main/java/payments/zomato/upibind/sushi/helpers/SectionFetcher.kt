/*
 * Flattens a list of section descriptors into one list of rows and hands it to a listener.
 * buildSections walks the sections in order, adding snippet rows from either a freshly fetched
 * response or the section's cached result, then an empty-state row when the section defines one.
 * curateSectionsWithFetcher chooses which sections to build and, when a section still has an API
 * action, fetches it first. Each of its branches then calls buildSections.
 */
package payments.zomato.upibind.sushi.helpers

import com.google.gson.Gson
import com.library.zomato.ordering.utils.SnippetListBuilder
import com.zomato.commons.network.GsonFactory
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData
import payments.zomato.upibind.flows.manage.data.SectionData
import payments.zomato.upibind.flows.manage.data.SectionisedSnippetResponseData
import payments.zomato.upibind.flows.manage.data.request.PendingRequestResponse
import payments.zomato.upibind.flows.manage.viewmodel.ManageSectionsListener
import payments.zomato.upibind.flows.manage.viewmodel.ManageViewModelImpl
import payments.zomato.upibind.upiui.emptystateview.UpiEmptyStateData

/**
 * This helper class is responsible for: Taking care of the section list and how sections will be rendered.
 */

object SectionFetcher {

    fun buildSections(
        contextApi: String? = null,
        sectionItems: List<SectionData>?,
        sectionResponse: List<SnippetResponseData>? = null,
        listener: SectionListener
    ) {
        val finalList = ArrayList<UniversalRvData>()
        // A null section list produces an empty list, which the listener still receives.
        sectionItems?.forEach {

            // The matching section takes the fetched response and caches it in result. Its
            // apiCallAction is cleared, so a later curate call skips fetching it and builds it
            // from the cache.
            if (contextApi != null && contextApi == it.type) {
                val contextSectionItems = SnippetListBuilder.buildSnippetItemsWithDefaults(
                    sectionResponse
                )
                contextSectionItems.forEach { finalList.add(it) }
                it.result = sectionResponse
                it.apiCallAction = null
            } else {
                if (!it.result.isNullOrEmpty()) {
                    val contextSectionItems = SnippetListBuilder.buildSnippetItemsWithDefaults(
                        it.result
                    )
                    contextSectionItems.forEach { finalList.add(it) }
                }
            }

            // The empty-state row is added whenever the section defines one, even after snippet
            // rows from that same section.
            if (it.emptyState != null) {
                finalList.add(
                    UpiEmptyStateData(
                        imageData = it.emptyState?.image,
                        subtitleData = null,
                        titleData = it.emptyState?.title,
                        buttonData = null,
                        subtitleFontWeight = 400,
                        titleFontWeight = 700
                    )
                )
            }
        }

        listener.onSectionsCurated(finalList)
    }

    fun curateSectionsWithFetcher(
        sectionData: SectionisedSnippetResponseData,
        viewModelHelper: ManageSectionsListener,
        viewModelImpl: ManageViewModelImpl,
        currentTab: Boolean,
    ) {
        // The current tab shows only the transactions sections, built from cached results with no
        // network call.
        if (currentTab) {
            buildSections(null, sectionData.result?.filter {
                it.type == "transactions"
            }, null, viewModelHelper)
        } else {
            // Only the first section with an API action is fetched per call. Any later ones keep
            // their action and are built from cached results.
            val sectionWithApi: SectionData? = sectionData.result?.firstOrNull {
                it.apiCallAction != null
            }
            if (sectionWithApi != null) {
                // On failure, sections are rebuilt from cached results only. On success, only a
                // pending_requests response is parsed and merged. Any other context builds from
                // the cache and leaves the fetched section's apiCallAction set.
                UpiGenericFetcher.fetchData(
                    apiCallData = sectionWithApi.apiCallAction!!,
                    contextApi = (sectionWithApi.type ?: ""),
                    viewModelImpl,
                    null,
                    failureCallback = {
                        buildSections(sectionItems = sectionData.result, listener = viewModelHelper)
                    },
                    successCallback = { u, contextApi, apiRequestExtraData ->
                        if (contextApi == "pending_requests") {
                            val gson: Gson = GsonFactory.getGson("upi_network")
                            val res = gson.fromJson(
                                u.body(),
                                PendingRequestResponse::class.java
                            )

                            // A body that parses to null, or that has no result, falls back to
                            // cached results and leaves the section's action set.
                            if (res != null && res.result != null) {
                                // The merge happens only in the section whose type equals
                                // contextApi; if none matches, the response is dropped.
                                buildSections(
                                    contextApi,
                                    sectionData.result,
                                    res.result,
                                    viewModelHelper
                                )
                            } else {
                                buildSections(null, sectionData.result, null, viewModelHelper)
                            }
                        } else {
                            buildSections(null, sectionData.result, null, viewModelHelper)
                        }
                    }
                )


            } else {
                /* No section contains a network call */
                buildSections(null, sectionData.result, null, viewModelHelper)
            }
        }


    }
}
