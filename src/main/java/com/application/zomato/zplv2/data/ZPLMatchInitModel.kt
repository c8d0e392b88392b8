package com.application.zomato.zplv2.data

import java.io.Serializable

/** What the match screen is opened with; it is handed from the activity to its fragment as "init_model". */
class ZPLMatchInitModel : Serializable
