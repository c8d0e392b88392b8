package com.application.zomato.newRestaurant.uiHelpers

import android.view.View
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetType1Data

/** Fills the know-more page's collapsing header from its header snippet. */
class KnowMoreHeaderHelper {

    /**
     * The toolbar's title is the snippet's collapsed title (else its title); [headerClickListener],
     * when given, hears taps on the toolbar. [viewModel] is not read.
     */
    fun setupHeaderData(
        viewModel: Any?,
        toolbar: CollapsingToolbarLayout,
        data: HeaderSnippetType1Data,
        headerClickListener: View.OnClickListener?
    ) {
        toolbar.title = data.collapsedTitle?.text ?: data.titleData?.text
        headerClickListener?.let { toolbar.setOnClickListener(it) }
    }
}
