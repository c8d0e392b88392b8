package com.calvizo.calvizoCommonsKit.ui.snippets.type1

/**
 * Listener handed to crystal type 1 snippets. The snippet has no tappable parts of its own, so it
 * declares no callbacks; it marks the screens' interaction providers for this snippet type.
 */
interface CrystalSnippetType1Interaction
