package com.zomato.ui.lib.organisms.snippets.imagetext.v2type30


/** Interaction of the v2 type 30 image-text snippet in the dashboards that list it; the snippet reports through its click actions. */
interface ImageTextV2Type30Interaction
