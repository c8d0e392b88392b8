package com.zomato.ui.lib.organisms.snippets.imagetext.v2type15


/** Interaction of the v2 type 15 image-text snippet in the cart; the snippet reports through [ImageTextClickListener]. */
interface ImageTextSnippetType15Interaction
