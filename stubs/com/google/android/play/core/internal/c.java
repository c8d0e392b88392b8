// Stands in for com.google.android.play.core.internal.c: Play Core's in-app-review service interface (AIDL IInAppReviewService) under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package com.google.android.play.core.internal;

import android.os.IInterface;

public interface c extends IInterface {
}
