package com.zomato.gamification

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Turns the snippets a game page sends into the items its list shows (with the spacing each kind
 * of snippet takes). A missing list gives no items.
 */
interface GamificationCurator {
    fun curate(data: List<GamificationSnippetResponseData>?): List<UniversalRvData>
}
