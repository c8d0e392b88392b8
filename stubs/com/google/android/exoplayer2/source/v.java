// Stands in for com.google.android.exoplayer2.source.v: ExoPlayer's media load data (what a media-source event is about) under its
// shrunk name, as the program's files hand it on: a value passed from an event dispatcher to its listener.
package com.google.android.exoplayer2.source;

public class v {
}
