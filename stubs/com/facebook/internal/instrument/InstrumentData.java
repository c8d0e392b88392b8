// Stands in for com.facebook.internal.instrument.InstrumentData: the Facebook SDK's crash/feature report record (nothing is reported here); c() saves the record for a later upload and does nothing here.
package com.facebook.internal.instrument;

import org.json.JSONArray;

public final class InstrumentData {
    public InstrumentData(JSONArray features, Object type) {
    }

    public void c() {
    }
}
