package com.zomato.ui.lib.organisms.snippets.crystal.type4

/** Interaction of the type 4 crystal snippet; the snippet reports through its click actions. */
interface CrystalSnippetType4Interaction
