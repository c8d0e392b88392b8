/*
 * Subclasses Gson's TypeToken so the HashMap<Any, Any> type survives erasure.
 */
package com.zomato.ui.lib.organisms.snippets.timeline

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class HashMapTypeToken: TypeToken<HashMap<Any, Any>>()
