/*
 * Captures MenuInterstitialConfig as a Gson TypeToken so its type is kept for parsing.
 */
package com.application.zomato.login

import com.application.zomato.appconfig.MenuInterstitialConfig
import com.google.gson.reflect.TypeToken

class MenuInterstitialConfigType : TypeToken<MenuInterstitialConfig>()
