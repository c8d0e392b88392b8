package com.zomato.ui.lib.organisms.snippets.imagetext.type43


/** The type 43 click callback, under the name the dashboards implement. */
interface ImageTextType43Interaction : ImageTextType43Listener
