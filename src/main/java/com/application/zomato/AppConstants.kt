package com.application.zomato

/** Fixed identifiers the app sends to its API. */
object AppConstants {
    /** Version of the API contract the app speaks, sent as api_version. */
    const val API_VERSION = 1

    /** The app's id on the API side. */
    const val APP_ID = 1
}
