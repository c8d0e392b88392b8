package com.zomato.ui.lib.organisms.snippets.imagetext.v2type52


/** Interaction of the v2 type 52 image-text snippet in the screens that list it; the snippet reports through its click actions. */
interface V2ImageTextType52Listener
