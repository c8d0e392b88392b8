package com.application.zomato.data

import java.io.Serializable

/** A collection's details, cached whole under "COLLECTION_DETAILS". */
class ZCollectionResponse : Serializable
