/*
 * A second Gson TypeToken subclass capturing StateData, separate from StateDataTypeToken2.
 */
package com.zomato.crystal.data

import com.google.gson.reflect.TypeToken

class StateDataTypeTokenAlt : TypeToken<StateData>()
