package com.zomato.ui.atomiclib.utils.rv.helper

/**
 * Spaces the items of a list by the SpacingConfiguration its provider gives for each position;
 * the ItemDecorationProvider decoration under the name screens use.
 */
open class RvItemDecorationHelper(
    provider: ItemDecorationProvider.SpacingConfigurationProvider
) : ItemDecorationProvider(provider)
