package com.zomato.ui.lib.organisms.snippets.instructions.v1

/** A delivery instruction snippet: what its taps are reported to. */
interface EditionKycListObserver {
    val interaction: CartDeliveryInstructionInteraction?
}
