package com.library.zomato.ordering.feedback.data

import java.io.Serializable

/** Data of one item of the feedback page; each item type has its own subclass. */
abstract class FeedbackPostItem : Serializable
