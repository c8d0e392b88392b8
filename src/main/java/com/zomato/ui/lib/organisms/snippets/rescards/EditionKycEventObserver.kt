package com.zomato.ui.lib.organisms.snippets.rescards

/** Marks a restaurant card that reports its lifecycle events. */
interface EditionKycEventObserver
