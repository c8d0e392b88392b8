package com.zomato.ui.lib.organisms.snippets.helper

/** Marks snippet data drawn on its own gradient. */
interface GradientColorHolder
