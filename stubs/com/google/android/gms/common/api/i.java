// Stands in for com.google.android.gms.common.api.i: the result type (Result) of a Google Play services API call under its shrunk name.
package com.google.android.gms.common.api;

public interface i {
}
