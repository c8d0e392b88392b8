package com.zomato.chatsdk.chatuikit.data

import com.application.zomato.R
import java.io.Serializable

/**
 * Side of the chat a message comes from. The user's own messages sit on the right, so they keep
 * a wider gap on the left; messages from the other side and the bot do the opposite.
 */
enum class OwnerType(val paddingConfig: PaddingConfig?) {
    SENDER(PaddingConfig(R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_base)),
    RECEIVER(PaddingConfig(R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_page_side)),
    ZIA_SENDER(PaddingConfig(R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_page_side));

    /** Start and end padding of a bubble, as dimension resource ids. */
    data class PaddingConfig(val paddingStart: Int?, val paddingEnd: Int?) : Serializable
}
