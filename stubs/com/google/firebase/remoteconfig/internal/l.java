// Stands in for com.google.firebase.remoteconfig.internal.l (Firebase Remote Config's defaults XML parser,
// under its shrunk name): reads a defaults resource, defaultsMap / entry / key, value, into a map.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the entry elements of an XML resource into a key-to-value map, keeping an entry only when
 * both its key and value text were seen; in this stub, parse and read errors reach the caller.
 */
public final class l {
    private l() {
    }

    public static Map<String, String> a(int resourceId, Context context) throws XmlPullParserException, IOException {
        Map<String, String> values = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) values.put(key, value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag)) value = parser.getText();
                }
            }
        }
        return values;
    }
}
