package com.zomato.ui.lib.organisms.snippets.imagetext.type42

/** Interaction of this image-text snippet; the snippet reports through its click actions. */
interface ImageTextInteraction
