package com.library.zomato.ordering.postordercart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * Body of the post order cart page response: the page's header, its snippets, its footer buttons
 * and the full-page confetti played when the page opens. The page's curator turns it into list items.
 */
class POCResponse(
    @Expose
    @SerializedName("header")
    val header: POCHeaderData? = null,
    @Expose
    @SerializedName("results")
    val results: List<SnippetResponseData>? = null,
    @Expose
    @SerializedName("footer")
    val footer: POCFooterData? = null,
    @Expose
    @SerializedName("confetti_animation")
    val confettiAnimation: AnimationData? = null
) : Serializable
