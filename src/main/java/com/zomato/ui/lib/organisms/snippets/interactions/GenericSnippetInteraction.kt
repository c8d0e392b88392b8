package com.zomato.ui.lib.organisms.snippets.interactions

/** Interactions of the generic snippets, taken by screens that list them. */
interface GenericSnippetInteraction
