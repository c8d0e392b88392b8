// Stands in for com.google.android.exoplayer2.text.ttml.f, ExoPlayer's TTML style under its shrunk name: the
// served exoplayer keeps that class package-private, so callers outside its package cannot reach it. a records
// another style chained into this one (the real class copies its set properties into the unset ones) and
// returns this style.
package com.google.android.exoplayer2.text.ttml

class f {
    private val chained = ArrayList<f>()

    fun a(ancestor: f?): f {
        if (ancestor != null && ancestor !== this) chained.add(ancestor)
        return this
    }
}
