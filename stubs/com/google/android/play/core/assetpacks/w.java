// Stands in for com.google.android.play.core.assetpacks.w: a Play Core asset-pack internal interface under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package com.google.android.play.core.assetpacks;

public interface w {
    int o(int value);
}
