package com.application.zomato.data

import java.io.Serializable

/** The user's collections response, cached whole under "user_collections". */
class UserCollectionWrapper : Serializable
