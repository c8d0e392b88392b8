// Stands in for com.facebook.appevents.ondeviceprocessing.a: the Facebook SDK's on-device processing manager under its shrunk name; the program only names it as the owner of its crash-shielded calls.
package com.facebook.appevents.ondeviceprocessing;

public final class a {
}
