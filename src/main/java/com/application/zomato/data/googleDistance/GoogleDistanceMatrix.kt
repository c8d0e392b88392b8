package com.application.zomato.data.googleDistance

import java.io.Serializable

/** The distance matrix response fetched for a restaurant's distance. */
class GoogleDistanceMatrix : Serializable
