package com.calvizo.calvizoCommonsKit.ui.snippets.type2

/** The shared snippet click listener ([SnippetClickListener]: data, owner, extra and case), under the name the crystal snippet uses. */
typealias CalvizoSnippetClickListener = SnippetClickListener
