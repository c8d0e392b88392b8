/*
 * Picks one of seven orderings by mode, fixed per instance, for sorting sizes, byte arrays, DASH
 * base URLs, integers, cache spans or files. Each branch casts both arguments, so a wrong element
 * type throws ClassCastException mid-sort. Any mode other than 0 to 5 uses the file-date order.
 */
package androidx.camera.camera2.internal

import android.util.Size
import java.io.File
import java.util.Comparator

class SortingComparator(private val mode: Int) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int = when (mode) {
        0 -> {
            val f1 = o1 as Size
            val f2 = o2 as Size
            val f1Value = f1.width * f1.height.toLong()
            val f2Value = f2.width * f2.height.toLong()

            // The areas are compared as longs and reduced with signum, so a difference larger
            // than Integer.MAX_VALUE cannot wrap around and break the comparator contract.
            java.lang.Long.signum(f1Value - f2Value)

        }
        1 -> {
            val lh = o1 as ByteArray
            val rh = o2 as ByteArray
            // Shorter arrays sort first, so [9] comes before [0, 0]. Equal lengths compare signed
            // bytes in order and return the first difference: [1, 2] against [1, 5] gives -3.
            if (lh.size == rh.size) {
                var r = 0
                for (i in lh.indices) {
                    r = lh[i] - rh[i]
                    if (r != 0) break
                }
                r
            } else {
                lh.size - rh.size
            }
        }
        2 -> {
            val o1Info = o1 as com.google.android.exoplayer2.source.dash.manifest.BaseUrl
            val o2Info = o2 as com.google.android.exoplayer2.source.dash.manifest.BaseUrl
            // A lower priority value sorts first; ties are broken by serviceLocation in String
            // order.
            var result: Int = Integer.compare(o1Info.priority, o2Info.priority)
            if (result == 0) {
                result = o1Info.serviceLocation.compareTo(o2Info.serviceLocation)
            }
            result
        }
        3 -> {
            // Every pair of Ints compares equal, so a stable sort leaves their order unchanged;
            // values that are not Int still throw.
            o1 as Int
            o2 as Int
            0
        }
        4 -> {
            val spanA = o1 as com.google.android.exoplayer2.upstream.cache.CacheSpan
            val spanB = o2 as com.google.android.exoplayer2.upstream.cache.CacheSpan

            val maxAOffset: Long = spanA.lastTouchTimestamp
            val maxBOffset: Long = spanB.lastTouchTimestamp
            // The least recently touched span sorts first. Equal timestamps fall back to the
            // span's own compareTo.
            if (maxAOffset - maxBOffset == 0L) spanA.compareTo(spanB) else if (maxAOffset < maxBOffset) -1 else 1
        }
        5 -> {
            val o1File = o1 as File
            val o2File = o2 as File
            // The arguments are swapped, so names sort in descending order.
            o2File.name.compareTo(o1File.name)
        }
        else -> {
            val o1File = o1 as File
            val o2File = o2 as File
            // The oldest modification time sorts first. File.lastModified returns 0 for a missing
            // file, so such files come first.
            java.lang.Long.valueOf(o1File.lastModified())
                .compareTo(o2File.lastModified())
        }
    }
}
