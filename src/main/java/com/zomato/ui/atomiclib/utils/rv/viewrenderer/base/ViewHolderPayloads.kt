package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

/** Payloads for view holders that show a selection. */
object ViewHolderPayloads {
    object Payload {
        /** The selected child of the row is now the one at [selectedPosition]. */
        class SelectedPositionChanged(val selectedPosition: Int) : ViewRendererPayload
    }
}
