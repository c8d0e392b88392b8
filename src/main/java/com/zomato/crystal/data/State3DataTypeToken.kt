package com.zomato.crystal.data

import com.google.gson.reflect.TypeToken

/**
 * Keeps StateData as the runtime type of a "state_3" payload for Gson.
 */
class State3DataTypeToken : TypeToken<StateData>()
