package com.calvizo.calvizoCommonsKit.common.models

/**
 * How location updates are requested.
 */
enum class LocationUpdateType {
    ONE_SHOT
}
