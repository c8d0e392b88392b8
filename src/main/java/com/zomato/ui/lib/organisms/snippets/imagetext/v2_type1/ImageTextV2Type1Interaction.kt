package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1


/** Interaction of the v2 type 1 image-text snippet in the screens that list it; the snippet reports through its click actions. */
interface ImageTextV2Type1Interaction
