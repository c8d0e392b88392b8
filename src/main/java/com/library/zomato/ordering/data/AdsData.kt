package com.library.zomato.ordering.data

import java.io.Serializable

/**
 * An ad section among the review sections (type "Ads"). The list only keeps it in its place;
 * nothing reads its fields yet.
 */
class AdsData : Serializable
