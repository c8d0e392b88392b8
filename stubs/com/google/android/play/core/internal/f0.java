// Stands in for com.google.android.play.core.internal.f0: Play Core's in-app-update service interface (AIDL) under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package com.google.android.play.core.internal;

import android.os.IInterface;

public interface f0 extends IInterface {
}
