package com.application.zomato.data

import java.io.Serializable

/** The photos the user has uploaded, as the uploaded photos response gives them. */
class ZUploadedPhotos : Serializable
