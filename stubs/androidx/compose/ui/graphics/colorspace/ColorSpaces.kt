// Stands in for androidx.compose.ui.graphics.colorspace's ColorSpaces and Rgb (Jetpack Compose UI, not on this
// build's class path): the named colour spaces, of which only sRGB (c) is known here.
package androidx.compose.ui.graphics.colorspace

open class Rgb(val name: String)

object ColorSpaces {
    @JvmField
    val c: Rgb = Rgb("sRGB IEC61966-2.1")
}
