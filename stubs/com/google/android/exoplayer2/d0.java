// Stands in for com.google.android.exoplayer2.d0: ExoPlayer's player implementation under its shrunk name (the served exoplayer-core keeps this field private); E is the set of commands it currently offers.
package com.google.android.exoplayer2;

public class d0 {
    public Player.Commands E = Player.Commands.EMPTY;
}
