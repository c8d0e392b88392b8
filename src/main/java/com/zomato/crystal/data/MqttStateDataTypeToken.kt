/*
 * Gson TypeToken subclass whose superclass type argument lets Gson recover MQTTStateData at
 * runtime.
 */
package com.zomato.crystal.data

import com.google.gson.reflect.TypeToken

class MqttStateDataTypeToken : TypeToken<MQTTStateData>()
