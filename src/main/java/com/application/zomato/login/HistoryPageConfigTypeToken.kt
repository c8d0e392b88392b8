/*
 * Subclasses Gson's TypeToken so the HistoryPageConfig type can be used for deserialization.
 */
package com.application.zomato.login

import com.application.zomato.appconfig.HistoryPageConfig
import com.google.gson.reflect.TypeToken

class HistoryPageConfigTypeToken : TypeToken<HistoryPageConfig>()
