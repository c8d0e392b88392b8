/*
 * Pairs a repository with an optional spacing provider that defaults to null.
 */
package com.zomato.library.editiontsp.misc.models

import com.zomato.library.editiontsp.misc.interfaces.EditionGenericRepositoryInterface
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import java.io.Serializable

/**
 * Java serialization of this config succeeds only if the repository and provider objects passed in
 * are themselves Serializable.
 */
data class EditionDynamicSheetConfig (
    val repository: EditionGenericRepositoryInterface,
    val spacingConfigurationProvider: ItemDecorationProvider.SpacingConfigurationProvider? = null
) : Serializable
