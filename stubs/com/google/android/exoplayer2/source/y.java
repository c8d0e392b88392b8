// Stands in for com.google.android.exoplayer2.source.y: an ExoPlayer media-source internal (no public counterpart
// in the served 2.19.1) under its shrunk name, as far as the program's files name it: a value checked for null.
package com.google.android.exoplayer2.source;

public class y {
}
