package com.zomato.ui.lib.organisms.snippets.interactions

/**
 * Marks an owner (usually a page's view model) that takes the clicks of the snippets it lays out,
 * so renderers can be handed the owner itself as their interaction.
 */
interface SnippetInteractionProvider
