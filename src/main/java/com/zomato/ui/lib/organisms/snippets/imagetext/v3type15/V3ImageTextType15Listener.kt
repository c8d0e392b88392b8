package com.zomato.ui.lib.organisms.snippets.imagetext.v3type15


/** Interaction of the v3 type 15 image-text snippet in the screens that list it; the snippet reports through its click actions. */
interface V3ImageTextType15Listener
