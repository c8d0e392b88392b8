package com.library.zomato.ordering.orderForSomeOne.repository

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.orderForSomeOne.data.request.AddContactRequestDTO

/** The type of the list of contacts sent to be added. */
class AddContactTypeToken : TypeToken<ArrayList<AddContactRequestDTO>>()
