package com.zomato.library.mediakit.model

import java.io.Serializable

/** A user that can be tagged in a review, as the user-search for tagging returns it. */
class UserTag : Serializable
