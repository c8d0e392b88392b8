package com.library.zomato.ordering.feedback.data

import java.io.Serializable

/** How a feedback section takes part in the step-by-step feedback journey. */
class JourneyConfig : Serializable
