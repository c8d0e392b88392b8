package com.zomato.ui.lib.data.interfaces

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A snippet that can be expanded to show more list items below it. [curatedExpandedSnippets]
 * holds those items once they have been curated, so expanding again does not redo the work.
 */
interface ExpandableSnippet {
    var expanded: Boolean
    var curatedExpandedSnippets: List<UniversalRvData>?
}
