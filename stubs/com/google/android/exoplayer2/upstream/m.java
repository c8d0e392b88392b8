// Stands in for com.google.android.exoplayer2.upstream.m: an ExoPlayer upstream component under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package com.google.android.exoplayer2.upstream;

public class m {
}
