package com.zomato.library.mediakit.model

import java.io.Serializable

/**
 * The review limit of a user. A fresh instance is the default limit, used when none could be
 * read from the server.
 */
class ReviewLimit : Serializable
