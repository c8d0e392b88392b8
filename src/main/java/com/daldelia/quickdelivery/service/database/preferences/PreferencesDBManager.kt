package com.daldelia.quickdelivery.service.database.preferences

/**
 * The kit's store of preferences; screens read it through [preferencesDao].
 */
class PreferencesDBManager {

    val preferencesDao: PreferencesDao = PreferencesDao()
}
