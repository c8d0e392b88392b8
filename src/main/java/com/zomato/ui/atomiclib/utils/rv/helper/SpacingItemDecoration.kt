package com.zomato.ui.atomiclib.utils.rv.helper

/**
 * Spaces the items of a list by the SpacingConfiguration its provider gives for each position;
 * the ItemDecorationProvider decoration under the name list screens use.
 */
open class SpacingItemDecoration(
    provider: ItemDecorationProvider.SpacingConfigurationProvider
) : ItemDecorationProvider(provider)
