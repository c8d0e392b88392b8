package com.zomato.ui.lib.organisms.snippets.imagetext.type9


/** Interaction of the type 9 image-text snippet in the screens that list it; the snippet reports through its click actions. */
interface ImageTextType9Interaction
