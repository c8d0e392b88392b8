/*
 * Applies the result of the aerobar API request to the host's AerobarManager, which is the state
 * every step here reads or changes. On failure or a null body, it logs, removes the aerobars of
 * type 4 and notifies the manager's callbacks. On success, it filters each server group's items by
 * stored cool-down data and a per-group limit, and wraps the kept items as type 4 AeroBarData. It
 * then stores the config and its snippet type, replaces the type 4 aerobars, subscribes to or
 * unsubscribes from MQTT channels, and hands over local aerobar data, in that order.
 */
package com.application.zomato.app

import com.google.android.play.core.assetpacks.h1
import com.library.zomato.jumbo2.pref.SessionPreferences
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.retrofit.RetrofitCallback
import com.zomato.mqtt.MqttConnectionOptions
import com.zomato.mqtt.MqttSubscription
import com.zomato.ui.android.aerobar.AeroBarAnalytics
import com.zomato.ui.android.aerobar.AeroBarCacheHelper
import com.zomato.ui.android.aerobar.AeroBarConstants
import com.zomato.ui.android.aerobar.AeroBarData
import com.zomato.ui.android.aerobar.AerobarApiResponse
import com.zomato.ui.android.aerobar.AerobarClickListener
import com.zomato.ui.android.aerobar.AerobarItem
import com.zomato.ui.android.aerobar.AerobarManager
import com.zomato.ui.android.aerobar.LocalAerobarData
import com.zomato.ui.android.mqtt.MqttSubscriptionManager
import retrofit2.Call
import retrofit2.Response
import java.net.UnknownHostException

class AerobarApiCallback(private val owner: AerobarManager.AerobarHost) : RetrofitCallback<AerobarApiResponse>() {
    override fun onFailureImpl(call: Call<AerobarApiResponse>, t: Throwable) {
        AeroBarAnalytics.logEvent("aerobar_api_response_failure", t.localizedMessage, "")
        // An UnknownHostException, whether thrown directly or as the cause, is not passed to
        // h1.a0; every other throwable is.
        if (!(t is UnknownHostException || t.cause is UnknownHostException)) {
            h1.a0(t)
        }
        // The null-body branch ends with the same two calls, so both failure paths leave the
        // manager in the same state.
        owner.manager.removeAerobarsByType(4, null)
        owner.manager.notifyCallbacks(true)
    }

    override fun onResponseImpl(call: Call<AerobarApiResponse>, response: Response<AerobarApiResponse>?) {
        AeroBarAnalytics.logEvent("aerobar_api_response_success", "", "")
        val body = response?.body()
        if (body != null) {
            val initialAeroBarList = body.aeroBarList
            val lastTimestamp = body.serverTimestamp
            val previousTimestamp = AeroBarConstants.lastTimestamp

            val aeroBarList: MutableList<AeroBarData> = mutableListOf()
            for (apiData in initialAeroBarList) {
                val aerobarItems = apiData.aerobarItems
                val maxToShow = apiData.maxToShow
                val aerobarItemNewList: List<AerobarItem> = ArrayList()
                if (aerobarItems != null) {
                    // A missing maxToShow allows every item. For example, maxToShow 2 with five
                    // eligible items keeps the first two in list order, and maxToShow 0 keeps
                    // none.
                    var max = maxToShow ?: aerobarItems.size
                    for (aerobarItem in aerobarItems) {
                        // The cool-down checks subtract stored timestamps from this value. For
                        // example, with a tap cool-down of 3600 and a tap stored 1000 earlier,
                        // 1000 < 3600, so the item is skipped.
                        val nowTimeStampInSeconds: Long = System.currentTimeMillis() / 1000
                        val coolDownData = AeroBarCacheHelper.getCoolDownData(aerobarItem.aerobarId)
                        // An item is skipped while it is cooling down or once it has reached its maximum show count
                        if ((coolDownData == null || (!(aerobarItem.cooldownPeriod != null && aerobarItem.cooldownPeriod.tap
                                != null && nowTimeStampInSeconds - coolDownData.tapTimeStamp < aerobarItem.cooldownPeriod.tap.toLong()
                            ) && !(aerobarItem.cooldownPeriod != null && aerobarItem.cooldownPeriod.impression != null && coolDownData.getTapTimeStamp() == 0L && nowTimeStampInSeconds - coolDownData.impressionTimeStamp < aerobarItem.cooldownPeriod.impression.toLong() && coolDownData.getSessionId() != SessionPreferences.getSessionId()) && !(aerobarItem.maxShowCount != null && aerobarItem.maxShowCount.tap != null && aerobarItem.maxShowCount.tap.toLong() <= coolDownData.getTapCount()) && !(aerobarItem.maxShowCount != null && aerobarItem.maxShowCount.impression != null && aerobarItem.maxShowCount.impression.toLong() <= coolDownData.impressionCount && coolDownData.getSessionId() != SessionPreferences.getSessionId()))) && max > 0
                        ) {
                            (aerobarItemNewList as ArrayList).add(aerobarItem)
                            // The limit is counted down only for kept items, so skipped items do
                            // not use up the group's quota.
                            max--
                        }
                    }
                }
                // Each kept item is stamped with the response's server timestamp and gets a click
                // listener bound to that same item.
                for (aerobarItemNew in aerobarItemNewList) {
                    val aeroBarData = AeroBarData(4)
                    aeroBarData.cloneFromAeroBarItemData(aerobarItemNew)
                    aeroBarData.setTimeStamp(lastTimestamp)
                    aeroBarData.setAeroBarClickListener(AerobarClickListener(aerobarItemNew))
                    aeroBarList.add(aeroBarData)
                }
            }

            val subscriberChannelList = body.subscriberChannel
            val localAerobarDataList: List<LocalAerobarData>? = body.localAerobarDataList
            val configData = body.configData

            // The config is assigned even when it is null, so a response without config clears the
            // previous one.
            owner.manager.config = configData
            // The snippet type is saved only when the whole chain is non-null. Every other case
            // writes null, so a value from an earlier response cannot linger.
            if (configData != null && configData.uiConfig != null
                && configData.uiConfig.layoutConfig != null
            ) {
                if (configData.uiConfig.layoutConfig.snippetType != null) {
                    SharedPrefsHelper.saveString(
                        "aerobaruiconfig",
                        configData.uiConfig.layoutConfig.snippetType
                    )
                } else {
                    SharedPrefsHelper.saveString("aerobaruiconfig", null)
                }
            } else {
                SharedPrefsHelper.saveString("aerobaruiconfig", null)
            }

            // Removing before adding replaces the type 4 set instead of appending to it.
            owner.manager.removeAerobarsByType(4, null)

            val aerobarStack = AerobarManager.instance.aerobarStack
            // The type is chosen only when no aerobar is stacked and none was chosen yet. It reads
            // the preference just written and falls back to "aerobar_type_1", both as the default
            // and when the stored value is null.
            if ((aerobarStack == null || aerobarStack.isEmpty()) && AeroBarConstants.aerobarType == null
            ) {
                AeroBarConstants.aerobarType = SharedPrefsHelper.getString(
                    "aerobaruiconfig",
                    "aerobar_type_1"
                )
                if (AeroBarConstants.aerobarType == null) {
                    AeroBarConstants.aerobarType = "aerobar_type_1"
                }
            }

            // An empty result still notifies the callbacks, so listeners learn that the type 4
            // aerobars were cleared.
            if (CollectionUtils.isEmpty(aeroBarList)) {
                owner.manager.notifyCallbacks(true)
            } else {
                owner.manager.addAerobars(aeroBarList, false, true)
            }

            if (subscriberChannelList != null) {
                // Subscribing needs at least one channel name and a valid client. Each name
                // becomes one MqttSubscription that shares the same qos and time.
                if (!CollectionUtils.isEmpty(subscriberChannelList.name) && subscriberChannelList.isClientValid) {
                    val listOfSubscription: MutableList<MqttSubscription> =
                        ArrayList<MqttSubscription>(subscriberChannelList.name.size)
                    for (channel in subscriberChannelList.name) {
                        listOfSubscription.add(
                            MqttSubscription(channel, subscriberChannelList.qos, subscriberChannelList.time)
                        )
                    }
                    val clientObject = subscriberChannelList.client

                    // The threshold is multiplied by 1000, so a bgToFgThreshold of 3 gives 3000.
                    val mqttNetworkTimeout = if (configData != null && configData.bgToFgThreshold != null) {
                        configData.bgToFgThreshold * 1000L
                    } else 5000L // default is 5000
                    MqttSubscriptionManager.getInstance(owner.manager.context).subscribe(
                        listOfSubscription, owner.manager,
                        MqttConnectionOptions(
                            clientObject.username, clientObject.password, clientObject.keepAliveInterval
                        ),
                        mqttNetworkTimeout,
                        null
                    )
                } else {
                    // Invalid or empty channel data ends the manager's subscription, just as a
                    // missing channel object does below.
                    MqttSubscriptionManager.getInstance(owner.manager.context).unsubscribe(owner.manager)
                }
            } else {
                MqttSubscriptionManager.getInstance(owner.manager.context).unsubscribe(owner.manager)
            }

            // A null or empty list keeps the previous local aerobars and sends no change notice.
            if (!CollectionUtils.isEmpty(localAerobarDataList)) {
                // The list is copied into a new ArrayList before it is assigned to the manager.
                owner.manager.localAerobarList = ArrayList<LocalAerobarData?>(localAerobarDataList)
                val communicator = owner.manager.communicator
                communicator?.onLocalAerobarDataChanged()
            }
        } else {
            owner.manager.removeAerobarsByType(4, null)
            owner.manager.notifyCallbacks(true)
        }
    }
}
