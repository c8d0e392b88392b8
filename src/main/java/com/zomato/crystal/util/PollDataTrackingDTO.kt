package com.zomato.crystal.util

/**
 * One polling refresh of the crystal page: when it ran (currentTime) and the UTC time stamp the poll was scheduled
 * with, both in milliseconds.
 */
data class PollDataTrackingDTO(
    val currentTime: Long,
    val timeStampUTC: Long,
)
