package com.application.zomato.data

import java.io.Serializable

/** The thanks and likes response, cached whole under "THANKS_LIKES". */
class ThanksLikesCollection : Serializable
