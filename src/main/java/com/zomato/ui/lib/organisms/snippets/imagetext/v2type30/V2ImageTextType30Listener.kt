package com.zomato.ui.lib.organisms.snippets.imagetext.v2type30


/** Interaction of the v2 type 30 image-text snippet in the screens that list it; the snippet reports through [ImageTextV2Type30Interaction]. */
interface V2ImageTextType30Listener
