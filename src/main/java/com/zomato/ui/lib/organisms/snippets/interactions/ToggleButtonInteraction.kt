package com.zomato.ui.lib.organisms.snippets.interactions

/** A snippet interaction that is told when a toggle button is flipped. */
interface ToggleButtonInteraction : SnippetInteraction
