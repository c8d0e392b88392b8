package com.library.zomato.ordering.orderForSomeOne.repository

import com.google.gson.reflect.TypeToken

/** The type of the list of contact ids sent to be deleted. */
class ContactIdsTypeToken : TypeToken<ArrayList<String>>()
