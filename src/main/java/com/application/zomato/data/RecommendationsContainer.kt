package com.application.zomato.data

import java.io.Serializable

/** The home recommendations response, cached whole under "home_recommendations_container". */
class RecommendationsContainer : Serializable
