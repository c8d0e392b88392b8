package com.zomato.ui.lib.organisms.snippets.imagetext.type43


/** Told when a type 43 image-text snippet or its button is clicked, with the click action. */
interface ImageTextSnippetType43Interaction : ImageTextType43Listener
