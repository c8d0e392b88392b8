/*
 * Model for a feed post whose text can be shown truncated and optionally translated. It carries
 * the same identifiers and layout config as the other post models. getCurrentReviewText picks the
 * text to display: the translated review for the current language code when translation is
 * enabled, otherwise the title text.
 */
package com.library.zomato.ordering.feed.snippet.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigDataProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.TranslationData
import kotlin.jvm.internal.t

/**
 * isTruncated starts true and is mutable, so the text begins collapsed until something flips it.
 * postId has no default and must always be passed, unlike the other ids.
 */
class TruncatedTextSnippetData(
        @SerializedName("title")
        @Expose
        override val titleData: TextData?,
        @SerializedName("translation")
        @Expose
        val translationData: TranslationData?,
        var isTruncated: Boolean = true,
        override var postId: String?,
        override var reviewId: String? = null,
        override var resId: String? = null,
        override var experienceId: String? = null,
        override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
        override var feedPostTrackingDataList: List<TrackingData>? = null
) : UniversalRvData, FeedPostIdentity, LayoutConfigDataProvider, HasTagData {

    fun arePostsSame(id: String): Boolean = FeedPostIdentity.PostIdentityHelper.arePostsSame(this, id)

    // Uses the translated review text when translation is shown, else falls back to the title text.
    fun getCurrentReviewText(): String? {
        // If any step is null, the result falls through to titleData's text, which may itself be
        // null. That covers missing translation data, translation turned off, no entry for the
        // language code, and no review text.
        return translationData?.takeIf { it.showTranslatedReview }?.translations?.get(t.h?.getLanguageCode())?.reviewObj
                ?.reviewText ?: titleData?.text
    }

}
