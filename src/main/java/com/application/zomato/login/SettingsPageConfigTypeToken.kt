/*
 * Subclasses Gson's TypeToken so the SettingsPageConfig type can be used for deserialization.
 */
package com.application.zomato.login

import com.application.zomato.appconfig.SettingsPageConfig
import com.google.gson.reflect.TypeToken

class SettingsPageConfigTypeToken : TypeToken<SettingsPageConfig>()
