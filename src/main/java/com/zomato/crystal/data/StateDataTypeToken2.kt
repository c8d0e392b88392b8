/*
 * Gson TypeToken subclass whose superclass type argument lets Gson recover StateData at runtime.
 */
package com.zomato.crystal.data

import com.google.gson.reflect.TypeToken

class StateDataTypeToken2 : TypeToken<StateData>()
