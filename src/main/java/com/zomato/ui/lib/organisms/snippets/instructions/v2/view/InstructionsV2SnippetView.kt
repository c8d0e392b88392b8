package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

/** The delivery instructions (v2) view with its text field, under the name the observers use. */
typealias InstructionsV2SnippetView = InstructionsV2View
