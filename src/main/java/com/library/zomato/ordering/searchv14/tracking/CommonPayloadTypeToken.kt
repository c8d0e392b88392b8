package com.library.zomato.ordering.searchv14.tracking

import com.google.gson.reflect.TypeToken

/** Captures the type of a tracking common payload (key to any JSON value) for Gson. */
class CommonPayloadTypeToken : TypeToken<HashMap<String, Any?>>()
