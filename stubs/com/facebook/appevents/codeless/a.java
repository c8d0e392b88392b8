// Stands in for com.facebook.appevents.codeless.a: the Facebook SDK's codeless event logging helper under its shrunk name; the program only names it as the owner of its crash-shielded calls.
package com.facebook.appevents.codeless;

public final class a {
}
