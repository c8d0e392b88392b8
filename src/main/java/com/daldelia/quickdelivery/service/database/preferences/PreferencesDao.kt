package com.daldelia.quickdelivery.service.database.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Access to the stored preferences. [observeAll] emits every stored row now and again after each
 * change.
 */
class PreferencesDao {

    private val rows = MutableStateFlow<List<PreferenceEntity>>(emptyList())

    fun observeAll(): Flow<List<PreferenceEntity>> = rows
}
