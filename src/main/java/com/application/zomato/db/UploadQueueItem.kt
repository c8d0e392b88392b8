package com.application.zomato.db

/** A queued upload of the user (id, user id, time, type, serialized item), read under this name by the review flow. */
typealias UploadQueueItem = UploadEntity
