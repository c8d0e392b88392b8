/*
 * A second Gson TypeToken subclass capturing MQTTStateData, separate from MqttStateDataTypeToken.
 */
package com.zomato.crystal.data

import com.google.gson.reflect.TypeToken

class MqttStateDataTypeTokenAlt : TypeToken<MQTTStateData>()
