package com.daldelia.quickdelivery.service.database.preferences

/**
 * One stored preference of the quick-delivery kit: its key and its value as JSON.
 */
data class PreferenceEntity(
    val key: String,
    val value: String?
)
