package com.application.zomato.data

import java.io.Serializable

/**
 * The objects of one photo upload batch. It travels inside MultiplePhotoUploader.Result through
 * broadcasts, so it is Serializable.
 */
class UploadObjectWrapper : Serializable
