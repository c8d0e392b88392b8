/*
 * Turns the screen's Resource of HomeListGenericResponse into a Resource of list items on
 * liveData. On SUCCESS it tracks the page load once and curates the results. It also makes
 * horizontal rows clip to padding and appends a footer row when the view model builds one. ERROR
 * is forwarded with its message, and LOADING as loading.
 */
package com.application.zomato.genericHeaderFragmentComponents

import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import com.application.zomato.genericHeaderFragmentComponents.data.HomeListGenericResponse
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetData

class HomeListGenericResultObserver(
    private val liveData: MutableLiveData<Any?>,
    private val viewModel: HomeListGenericHeaderVM,
) : Observer<Any?> {
    override fun onChanged(p0: Any?) {
        val it = p0 as Resource<HomeListGenericResponse>
        when (it.status) {
            Resource.Status.SUCCESS -> {
                // Page load is tracked only once per response
                if (it.data?.isTracked != true) {
                    val data = it.data

                    if (data != null) {
                        viewModel.trackPageLoaded(data)
                        // The flag lives on the response object, so a second delivery of the same
                        // Resource skips tracking.
                        it.data?.isTracked = true
                    }
                }

                // A SUCCESS with null results sets nothing, leaving liveData at its previous
                // value.
                if (it.data?.results != null) {
                    val items = it.data?.results?.toMutableList()

                    val curateData = SearchItemCurator.curate(
                        items,
                        onThemeChanged = null,
                    )

                    curateData.forEach { item ->
                        if (item is HorizontalRvData) {
                            item.shouldClipToPadding = true
                        }
                    }

                    val result = curateData.toMutableList()

                    val footer = it.data?.footer

                    // as? turns a footer whose snippetData is not FooterSnippetData into null, and
                    // that null is passed to getRvDataFromFooterTypes. Only a non-null result is
                    // appended.
                    val footerData = viewModel.getRvDataFromFooterTypes((footer?.snippetData as? FooterSnippetData))

                    if (footerData != null) {
                        result.add(footerData)
                    }

                    liveData.setValue(Resource.success(result))
                }
            }

            Resource.Status.ERROR -> {
                liveData.setValue(
                    Resource.error(it.message)
                )
            }

            Resource.Status.LOADING -> {
                liveData.setValue(
                    Resource.loading()
                )
            }

            else -> {}
        }
    }
}
