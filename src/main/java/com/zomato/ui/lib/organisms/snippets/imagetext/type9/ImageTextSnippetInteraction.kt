package com.zomato.ui.lib.organisms.snippets.imagetext.type9

/** Interaction of the type 9 image-text snippet; the snippet reports through its click actions. */
interface ImageTextSnippetInteraction
