package com.zomato.ui.lib.organisms.snippets.imagetext.v3type25

/** Interaction of the v3 type 25 image-text snippet. */
interface V3Type25Listener
