package com.library.zomato.ordering.referralScratchCard

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Turns a page's snippets into its list rows (the referral scratch card page's curator takes this
 * shape).
 */
interface EditionKycOptionsObserver {
    fun curate(snippets: List<SnippetResponseData>?): ArrayList<UniversalRvData>
}
