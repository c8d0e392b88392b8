/*
 * Subclasses Gson's TypeToken so the CartConfig type survives erasure and can be used for
 * deserialization.
 */
package com.application.zomato.login

import com.application.zomato.appconfig.CartConfig
import com.google.gson.reflect.TypeToken

class CartConfigTypeToken : TypeToken<CartConfig>()
