package com.zomato.ui.lib.organisms.snippets.headers

/** Interaction handed by the generic header to the header snippet it shows. */
interface GenericHeaderInteraction
