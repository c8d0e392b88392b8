package com.daldelia.quickdelivery.ui.screens.feed.utils

import androidx.recyclerview.widget.GridLayoutManager
import com.daldelia.quickdelivery.ui.screens.feed.models.FeedResponse

/**
 * A host (the feed activity) whose toolbar follows the feed: it turns solid as the feed scrolls
 * and resets when a new feed's meta arrives. [theme] is the feed's status bar theme.
 */
interface FeedToolbarListener {

    /** The feed scrolled to [offset] pixels from its top. */
    fun onScrolled(offset: Int, meta: FeedResponse.Meta?, theme: String?, layoutManager: GridLayoutManager?)

    /** A feed with [meta] was loaded. */
    fun onMetaChanged(meta: FeedResponse.Meta?, theme: String?)
}
