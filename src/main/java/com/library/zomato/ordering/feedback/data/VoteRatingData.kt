package com.library.zomato.ordering.feedback.data

import java.io.Serializable

/** Up/down votes an item of the feedback page offers instead of stars. */
class VoteRatingData : Serializable
