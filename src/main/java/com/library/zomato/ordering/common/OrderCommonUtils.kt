package com.library.zomato.ordering.common

import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.ui.lib.organisms.snippets.icontext.SocialButtonConfig

/** State the ordering screens share: interactions done, interstitials and banners already shown. */
object OrderCommonUtils {

    private const val KEY_INTERSTITIAL_IDS = "interstitial_id"
    private const val KEY_DISMISSED_BANNERS = "dismissed_banners"
    private const val KEY_INTERACTION_IDS = "tracked_interaction_ids"

    /** Bookmark and like animations from the app config, set when the config loads. */
    private var bookmarkAnimationConfig: SocialButtonConfig? = null

    private var socialButtonAnimationConfig: SocialButtonConfig? = null

    /** Filter codes applied on the listing the user came from. */
    private var currentFilterCodes: List<String> = emptyList()

    @JvmStatic
    fun getBookmarkAnimationConfig(): SocialButtonConfig? = bookmarkAnimationConfig

    @JvmStatic
    fun getSocialButtonAnimationConfig(): SocialButtonConfig? = socialButtonAnimationConfig ?: bookmarkAnimationConfig

    @JvmStatic
    fun getCurrentFilterCodes(): List<String> = currentFilterCodes

    /** Hashes of the interstitials already shown to the user; a new set the caller may add to. */
    @JvmStatic
    fun getShownInterstitialIds(): HashSet<String> =
        HashSet(SharedPrefsHelper.getStringSet(KEY_INTERSTITIAL_IDS, null).orEmpty())

    /** An interstitial listing one of these among its hide-for ids is not shown again. */
    @JvmStatic
    fun getHiddenInterstitialIds(): HashSet<String> = getShownInterstitialIds()

    /** Ids of the banners the user dismissed; a new set the caller may add to. */
    @JvmStatic
    fun getDismissedBanners(): HashSet<String> =
        HashSet(SharedPrefsHelper.getStringSet(KEY_DISMISSED_BANNERS, null).orEmpty())

    /** Remembers that the user performed the interaction with this id. */
    @JvmStatic
    fun trackInteraction(interactionId: String) {
        val ids = HashSet(SharedPrefsHelper.getStringSet(KEY_INTERACTION_IDS, null).orEmpty())
        if (ids.add(interactionId)) SharedPrefsHelper.putStringSet(KEY_INTERACTION_IDS, ids)
    }

    @JvmStatic
    fun recordInteraction(interactionId: String) = trackInteraction(interactionId)
}
