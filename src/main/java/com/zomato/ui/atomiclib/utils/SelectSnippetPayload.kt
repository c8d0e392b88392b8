package com.zomato.ui.atomiclib.utils

/** A list payload that only changes whether a snippet [isSelected]. */
data class SelectSnippetPayload(val isSelected: Boolean?)
