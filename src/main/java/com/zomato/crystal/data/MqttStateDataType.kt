/*
 * Gson type token capturing MQTTStateData's type for runtime deserialization.
 */
package com.zomato.crystal.data

import com.google.gson.reflect.TypeToken

class MqttStateDataType : TypeToken<MQTTStateData>()
