/*
 * Subclassing TypeToken keeps HashMap<Any, Any> available at runtime despite generic erasure.
 */
package com.library.zomato.ordering.utils

import com.google.gson.reflect.TypeToken

class HashMapTypeToken : TypeToken<HashMap<Any, Any>>()
