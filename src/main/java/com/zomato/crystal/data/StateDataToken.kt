/*
 * Captures StateData as a generic type that Gson can read at runtime.
 */
package com.zomato.crystal.data

import com.google.gson.reflect.TypeToken

class StateDataToken : TypeToken<StateData>()
