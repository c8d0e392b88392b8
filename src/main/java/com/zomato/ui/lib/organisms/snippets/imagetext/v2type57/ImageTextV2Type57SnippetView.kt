package com.zomato.ui.lib.organisms.snippets.imagetext.v2type57

/** The v2 type 57 image-text snippet view, under the name the click listeners use. */
typealias ImageTextV2Type57SnippetView = ImageTextV2Type57View
