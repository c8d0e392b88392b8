package com.zomato.ui.lib.organisms.snippets.imagetext.type33


/** Interaction of the type 33 image-text snippet in the screens that list it; the snippet reports through [ImageTextSnippetType33Interaction]. */
interface ImageTextType33Interaction
