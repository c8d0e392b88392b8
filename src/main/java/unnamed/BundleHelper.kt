package unnamed

import android.os.Bundle

object BundleHelper {
    /** A bundle of string extras given as key, value, key, value...; a trailing key without value is dropped. */
    @JvmStatic
    fun bundleOf(vararg keysAndValues: String?): Bundle {
        val bundle = Bundle()
        var i = 0
        while (i + 1 < keysAndValues.size) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1])
            i += 2
        }
        return bundle
    }
}
