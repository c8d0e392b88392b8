package com.zomato.ui.lib.organisms.snippets.imagetext.type5


/** Interaction of the type 5 image-text snippet in the screens that list it; the snippet reports through its click actions. */
interface ImageTextType5Interaction
