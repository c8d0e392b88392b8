/*
 * Supplies the generic type Gson needs to parse action params into a string map.
 */
package com.library.zomato.ordering.instructions.viewmodel

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
