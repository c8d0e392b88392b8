package com.library.zomato.ordering.watch.tvShowDetailPage

import androidx.fragment.app.Fragment
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20

/**
 * One tab of the TV show page's bottom sheet (a season's episodes or a flat list of videos).
 * Its episode snippets report taps and views to a [TvShowDetailListener], the page's view model.
 */
class TvShowDetailTabFragment : Fragment() {

    interface TvShowDetailListener {
        /** An episode snippet was tapped; the listener opens the player on it. */
        fun onSnippetClick(data: ImageTextSnippetDataType20?)

        /** An episode snippet was shown on screen. */
        fun onSnippetViewed(data: ImageTextSnippetDataType20?)
    }
}
