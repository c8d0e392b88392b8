package com.zomato.ui.lib.organisms.snippets.imagetext.v3type16

import com.zomato.ui.atomiclib.data.text.TextData

/** Partial updates of a bound v3 type 16 image-text snippet. */
object ImageTextSnippetType16 {
    /** Payloads for notifyItemChanged. */
    sealed class Payload {
        /** Replaces the title only. */
        data class TitleUpdate(val title: TextData?) : Payload()
    }
}
