package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.menucart.tracking.MessageType
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.lib.organisms.snippets.snackbar.BaseSnackbarData

/**
 * What the menu's offer snackbar shows: the kind of message, the snippet to render, the tag put
 * on a type 1 snippet and the offer it belongs to. [newSnackbarState] and
 * [isOfferUnlockedAlready] carry the state computed for the offer, which the caller writes back
 * to the stored snackbar states; [postStateConfig] says whether to move to the next offer after
 * a delay (in seconds).
 */
class OfferSnackBarData(
    val messageType: MessageType? = null,
    var newSnackbarState: String? = null,
    val snackbarSnippetData: BaseSnackbarData? = null,
    val offerTag: TagData? = null,
    val message: String? = null,
    val snackbarId: String? = null,
    val offerData: BaseOfferData? = null,
    var isOfferUnlockedAlready: Boolean = false,
    val isStickyMessage: Boolean = false,
    val progressModel: Any? = null,
    val postStateConfig: PostStateConfig? = null
) {
    /** After this state is shown, [moveToNextOffer] switches to the next offer [delay] seconds later. */
    class PostStateConfig(
        val delay: Double? = null,
        val moveToNextOffer: Boolean? = null
    )
}
