package com.zomato.ui.lib.organisms.snippets.interactions

/**
 * Common parent of the snippet interaction interfaces (for example CarouselGalleryView's
 * CarouselInteraction), so one screen-level listener can be handed to any of those snippets.
 * It declares no members; each snippet's own interface lists its callbacks.
 */
interface BaseSnippetInteraction
