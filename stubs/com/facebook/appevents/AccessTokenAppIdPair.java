// Stands in for com.facebook.appevents.AccessTokenAppIdPair: the Facebook SDK's key of an app-event batch (no events are sent here).
package com.facebook.appevents;

public final class AccessTokenAppIdPair {
}
