package com.zomato.ui.lib.organisms.snippets.interactions

/** Interactions that screens showing the common snippets take together with the others they list. */
interface CommonSnippetInteraction
