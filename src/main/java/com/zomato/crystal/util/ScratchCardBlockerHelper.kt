package com.zomato.crystal.util

import com.zomato.ui.lib.data.action.BlockerConfigData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardBlockerDataType1
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardIntroAnimView
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Shows a scratch card blocker of the tracking page: the card's intro animation over the page,
 * then the snippet the card belongs to, updated to the card's own snippet. Holds the blocker being
 * shown until [reset].
 */
class ScratchCardBlockerHelper(val helperCallbacks: HelperCallbacks) {

    /** What the page gives the helper: the intro view, its state and the snippets it shows. */
    interface HelperCallbacks {
        /** The view the intro animation plays in; null when the page has none. */
        fun getIntroAnimView(): ScratchCardIntroAnimView?

        /** The page's state; the intro plays only in state 4. */
        fun getState(): Int

        /** The data of the page's snippet with [snippetId], if it shows one. */
        fun getSnippetData(snippetId: String?): Any?

        /** Replaces the page's snippet [snippetId] with [snippetResponseData] (animated or not). */
        fun updateSnippet(snippetResponseData: SnippetResponseData?, snippetId: String?, animate: Boolean)
    }

    var blockerDataType1: ScratchCardBlockerDataType1? = null
    var blockerConfig: BlockerConfigData? = null
    var introAnimView: ScratchCardIntroAnimView? = null

    /** The image-text snippet the scratch card belongs to, if the page shows it. */
    fun getImageTextSnippetData(): V2ImageTextSnippetDataType44? =
        helperCallbacks.getSnippetData(blockerDataType1?.getSnippetId()) as? V2ImageTextSnippetDataType44

    /** Drops the blocker being shown and stops hearing its intro animation. */
    fun reset() {
        introAnimView?.setInteraction(null)
        introAnimView = null
        blockerDataType1 = null
        blockerConfig = null
    }
}
