package com.zomato.ui.lib.organisms.snippets.helper

import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

/**
 * Spaces the snippets of a list by the spacing configuration [spacingConfigurationProvider] gives for
 * each position.
 */
class SnippetSpacingItemDecoration(
    spacingConfigurationProvider: ItemDecorationProvider.SpacingConfigurationProvider
) : ItemDecorationProvider(spacingConfigurationProvider)
