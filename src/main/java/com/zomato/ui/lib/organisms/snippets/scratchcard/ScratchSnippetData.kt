package com.zomato.ui.lib.organisms.snippets.scratchcard

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** The scratch card shown once scratching succeeded: [snippetData] is the card's snippet, as the page shows it. */
class ScratchSnippetData : Serializable {
    var snippetData: UniversalRvData? = null
}
