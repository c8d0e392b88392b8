/*
 * A TypeToken subclass that captures the same StateData type for Gson.
 */
package com.zomato.crystal.data

import com.google.gson.reflect.TypeToken

class StateDataTypeToken : TypeToken<StateData>()
