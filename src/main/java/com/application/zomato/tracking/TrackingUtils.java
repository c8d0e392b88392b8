/*
 * Static helpers that report analytics to JumboTracker. Named events are built with
 * AnalyticsEventBuilder and sent at once. Jad and UTM tracking instead build a key-value map and
 * submit it as a MultiTaskRunnable to JumboTracker.taskRunner. trackDeepLink and trackUri pull the
 * five utm_ query parameters from a link, using a single space for any that is absent, and both
 * feed sendUtmTracking. trackClick and trackImpression feed sendJadTracking with a fixed action
 * name.
 */
package com.application.zomato.tracking;

import android.net.Uri;
import android.text.TextUtils;

import com.application.zomato.helpers.AppHelpers;
import com.application.zomato.newRestaurant.view.MultiTaskRunnable;
import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.tables.events.AnalyticsEventBuilder;
import com.library.zomato.ordering.location.LocationFacade;
import com.zomato.commons.helpers.CollectionUtils;
import com.zomato.commons.helpers.SharedPrefsHelper;
import com.zomato.commons.helpers.Strings;
import com.zomato.zdatakit.restaurantModals.KeyValue;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import unnamed.StringUtils;

public final class TrackingUtils {
    public static String lastUrl = "";

    public static void sendJadTracking(String str, ArrayList arrayList) {
        Map map;
        // A null or empty list sends nothing.
        if (arrayList == null || arrayList.size() <= 0) {
            map = null;
        } else {
            // LinkedHashMap keeps the list order; a later pair with the same key overwrites the
            // earlier value, and any pair keyed action is replaced by str.
            map = new LinkedHashMap(1);
            for (KeyValue next : (ArrayList<KeyValue>) arrayList) {
                // Pairs with an empty key or value are skipped; for example, [(a,1),(b,"")] with
                // click yields {a=1, action=click}.
                if (!TextUtils.isEmpty(next.getKey()) && !TextUtils.isEmpty(next.getValue())) {
                    map.put(next.getKey(), next.getValue());
                }
            }
            map.put("action", str);
        }
        if (map != null && map.size() > 0) {
            JumboTracker.taskRunner.submit(new MultiTaskRunnable(map, 7, "jadtracking", ""));
        }
    }

    /**
     * bool is unboxed, so a null Boolean throws NullPointerException; true marks the link deferred
     * and false marks it direct.
     */
    public static void sendUtmTracking(String str, String str2, String str3, String str4, String str5, String str6, Boolean bool) {
        String linkType = bool.booleanValue() ? "deferred" : "direct";
        Map.Entry[] entries = new Map.Entry[7];
        entries[0] = new AbstractMap.SimpleEntry<>("url", str);
        entries[1] = new AbstractMap.SimpleEntry<>("utm_campaign", str2);
        entries[2] = new AbstractMap.SimpleEntry<>("utm_source", str3);
        entries[3] = new AbstractMap.SimpleEntry<>("utm_medium", str4);
        entries[4] = new AbstractMap.SimpleEntry<>("utm_term", str5);
        entries[5] = new AbstractMap.SimpleEntry<>("utm_content", str6);
        entries[6] = new AbstractMap.SimpleEntry<>("link_type", linkType);
        // Builds an immutable map, rejecting null keys or values and duplicate keys.
        HashMap map = new HashMap<>(7);
        for (int i = 0; i < 7; i++) {
            Map.Entry entry = entries[i];
            Object key = entry.getKey();
            // Any null argument makes requireNonNull throw NullPointerException; trackUri and
            // trackDeepLink use a single space for absent parameters, which passes this check.
            Objects.requireNonNull(key);
            Object value = entry.getValue();
            Objects.requireNonNull(value);
            if (map.put(key, value) != null) {
                throw new IllegalArgumentException(amazonpay.silentpay.a.o("duplicate key: ", key));
            }
        }
        Map unmodifiableMap = Collections.unmodifiableMap(map);
        // The url is passed both inside the map and as the runnable's last argument.
        JumboTracker.taskRunner.submit(new MultiTaskRunnable(unmodifiableMap, 7, "utm_tracking", str));
    }

    public static void sendDeviceEvent(String str) {
        if (!Strings.isEmpty(str)) {
            AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder();
            // Values are the platform label, the stored app_id (empty when unset), the app version
            // code as text and an empty fourth value.
            analyticsEventBuilder.value1 = "android";
            analyticsEventBuilder.value2 = SharedPrefsHelper.getString("app_id", "");
            analyticsEventBuilder.value3 = String.valueOf(AppHelpers.getVersionCode());
            analyticsEventBuilder.value4 = "";
            analyticsEventBuilder.eventName = str;
            JumboTracker.trackEvent(analyticsEventBuilder.build());
        }
    }

    public static void trackClick(ArrayList<KeyValue> arrayList) {
        // An empty list returns here, before sendJadTracking's own check.
        if (!CollectionUtils.isEmpty(arrayList)) {
            sendJadTracking("click", arrayList);
        }
    }

    public static void trackDeepLink(Boolean bool, String str) {
        String str2;
        String str3;
        String str4;
        String str5;
        String str6;
        // An empty or null link is ignored.
        if (!TextUtils.isEmpty(str)) {
            Uri parse = Uri.parse(str);
            if (parse != null) {
                // Links on host bnc.lt are handled here; every other host goes to trackUri with
                // the same bool.
                if ("bnc.lt".equals(parse.getHost())) {
                    if (!parse.toString().equals("")) {
                        // The reported url is the outer bnc.lt link, captured before any
                        // unwrapping.
                        String uri = parse.toString();
                        if (parse.getQueryParameterNames().contains("deeplink_url")) {
                            parse = Uri.parse(parse.getQueryParameter("deeplink_url"));
                        }
                        Set<String> queryParameterNames = parse.getQueryParameterNames();
                        String str7 = " ";
                        if (queryParameterNames.contains("utm_campaign")) {
                            str2 = parse.getQueryParameter("utm_campaign");
                        } else {
                            str2 = str7;
                        }
                        if (queryParameterNames.contains("utm_source")) {
                            str3 = parse.getQueryParameter("utm_source");
                        } else {
                            str3 = str7;
                        }
                        if (queryParameterNames.contains("utm_medium")) {
                            str4 = parse.getQueryParameter("utm_medium");
                        } else {
                            str4 = str7;
                        }
                        if (queryParameterNames.contains("utm_term")) {
                            str5 = parse.getQueryParameter("utm_term");
                        } else {
                            str5 = str7;
                        }
                        if (queryParameterNames.contains("utm_content")) {
                            str6 = parse.getQueryParameter("utm_content");
                        } else {
                            str6 = str7;
                        }
                        sendUtmTracking(uri, str2, str3, str4, str5, str6, bool);
                    }
                } else {
                    trackUri(parse, bool);
                }
            }
        }
    }

    public static void trackImpression(ArrayList<KeyValue> arrayList) {
        if (!CollectionUtils.isEmpty(arrayList)) {
            sendJadTracking("impression", arrayList);
        }
    }

    /**
     * Sends eventName with the country id and five texts as its values (the phone verification
     * events: country, phone number, error, outcome).
     */
    public static void trackEvent(String eventName, int countryId, String str2, String str3, String str4, String str5, String str6) {
        AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder();
        analyticsEventBuilder.eventName = eventName;
        analyticsEventBuilder.value1 = String.valueOf(countryId);
        analyticsEventBuilder.value2 = str2;
        analyticsEventBuilder.value3 = str3;
        analyticsEventBuilder.value4 = str4;
        analyticsEventBuilder.value5 = str5;
        analyticsEventBuilder.value6 = str6;
        JumboTracker.trackEvent(analyticsEventBuilder.build());
    }

    public static void trackLanguageEvent(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8) {
        if (!TextUtils.isEmpty("PhoneCurrentLanguage")) {
            AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder();
            analyticsEventBuilder.value1 = str;
            analyticsEventBuilder.value2 = str2;
            analyticsEventBuilder.value3 = str3;
            analyticsEventBuilder.value4 = str4;
            analyticsEventBuilder.value5 = str5;
            analyticsEventBuilder.value6 = str6;
            // Values 7 and 8 are set by index through setValue, unlike the first six, which are
            // assigned as fields.
            analyticsEventBuilder.setValue(7, str7);
            analyticsEventBuilder.setValue(8, str8);
            analyticsEventBuilder.eventName = "PhoneCurrentLanguage";
            JumboTracker.trackEvent(analyticsEventBuilder.build());
        }
    }

    public static void trackLocation(String str, String str2, int i, int i2, int i3) {
        // Sends only when str2 is non-empty, i is non-zero and neither i2 nor i3 is -1; for
        // example, i2 = -1 drops the event while i2 = 0 is sent.
        if (!TextUtils.isEmpty(str2) && i != 0 && i2 != -1 && i3 != -1) {
            AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder();
            analyticsEventBuilder.eventName = str;
            analyticsEventBuilder.value1 = str2;
            analyticsEventBuilder.value2 = String.valueOf(i);
            analyticsEventBuilder.value3 = String.valueOf(i2);
            analyticsEventBuilder.value4 = String.valueOf(i3);
            // Goes through trackEventWithTag with an empty tag rather than trackEvent.
            JumboTracker.trackEventWithTag(analyticsEventBuilder.build(), "");
        }
    }

    public static void trackLocationEvent(String str) {
        if (!TextUtils.isEmpty(str)) {
            AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder();
            analyticsEventBuilder.eventName = str;
            // Values come from current location state: a description of LocationFacade.helpers,
            // the stored user id, and the entity type and id.
            analyticsEventBuilder.value1 = StringUtils.describeLocation(LocationFacade.helpers);
            analyticsEventBuilder.value2 = String.valueOf(SharedPrefsHelper.getUserId());
            analyticsEventBuilder.value3 = LocationFacade.LocationHelpers.getEntityType();
            analyticsEventBuilder.value4 = String.valueOf(LocationFacade.LocationHelpers.getEntityId());
            JumboTracker.trackEventWithTag(analyticsEventBuilder.build(), "");
        }
    }

    public static void trackNamedEvent(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        if (!TextUtils.isEmpty(str)) {
            AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder();
            // The first argument is the event name, and the six following arguments become values
            // 1 to 6 in order.
            analyticsEventBuilder.value1 = str2;
            analyticsEventBuilder.value2 = str3;
            analyticsEventBuilder.value3 = str4;
            analyticsEventBuilder.value4 = str5;
            analyticsEventBuilder.value5 = str6;
            analyticsEventBuilder.value6 = str7;
            analyticsEventBuilder.eventName = str;
            JumboTracker.trackEvent(analyticsEventBuilder.build());
        }
    }

    public static void trackUri(Uri uri, Boolean bool) {
        // A uri whose string form is empty returns without tracking; uri must be non-null because
        // toString is called on it.
        if (uri.toString().equals("")) {
            return;
        }
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        // Same extraction as trackDeepLink without unwrapping: the url is the uri itself and each
        // absent utm_ parameter becomes a single space, so ?utm_source=x yields source x and
        // spaces for the other four.
        sendUtmTracking(uri.toString(),
                queryParameterNames.contains("utm_campaign") ? uri.getQueryParameter("utm_campaign") : " ",
                queryParameterNames.contains("utm_source") ? uri.getQueryParameter("utm_source") : " ",
                queryParameterNames.contains("utm_medium") ? uri.getQueryParameter("utm_medium") : " ",
                queryParameterNames.contains("utm_term") ? uri.getQueryParameter("utm_term") : " ",
                queryParameterNames.contains("utm_content") ? uri.getQueryParameter("utm_content") : " ",
                bool);
    }
}
