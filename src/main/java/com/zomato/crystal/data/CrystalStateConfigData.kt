package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Page-wide settings of a tracking response: which page layout ("v17" is the full-page one) and
 * the live-update (MQTT) timings.
 */
data class CrystalStateConfigData(
    @Expose @SerializedName("crystal_type") val crystalType: String? = null,
    @Expose @SerializedName("mqtt_config") val mqttConfig: CrystalMqttConfig? = null
) : Serializable

/**
 * Live-update timings; every value is in seconds except the retry count.
 */
data class CrystalMqttConfig(
    /** How long to wait for a live update before falling back to polling. */
    @Expose @SerializedName("crystal_wait_threshold") val crystalWaitThreshold: Int? = null,
    /** Base delay between reconnect attempts. */
    @Expose @SerializedName("retry_time_diff") val retryTimeDiff: Int? = null,
    /** Most reconnect attempts before giving up. */
    @Expose @SerializedName("retry_count_threshold") val retryCountThreshold: Int? = null,
    /** Wait for a live update after the app returns to the foreground. */
    @Expose @SerializedName("bg_to_fg_wait_threshold") val bgToFgWaitThreshold: Int? = null,
    /** Keep-alive grace after the app returns to the foreground. */
    @Expose @SerializedName("bg_to_fg_threshold") val bgToFgThreshold: Int? = null
) : Serializable
