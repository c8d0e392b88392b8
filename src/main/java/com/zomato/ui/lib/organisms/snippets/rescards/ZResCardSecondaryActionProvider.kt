package com.zomato.ui.lib.organisms.snippets.rescards

/** Marks a restaurant card that has a secondary click action. */
interface ZResCardSecondaryActionProvider
