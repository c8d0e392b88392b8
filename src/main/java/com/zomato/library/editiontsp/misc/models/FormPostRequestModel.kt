package com.zomato.library.editiontsp.misc.models

import java.io.Serializable

// This should be extended by a data class that should contain all necessary details for edition post call
open class FormPostRequestModel : Serializable
