package com.zomato.ui.lib.organisms.snippets.imagetext.type42


/** Interaction of the type 42 image-text snippet in the screens that list it; the snippet reports through its click actions. */
interface ImageTextType42Interaction
