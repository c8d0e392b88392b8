// Stands in for androidx.compose.ui.text.font.g0 (Jetpack Compose UI, served, but an internal or compiled form that plain Kotlin cannot name): its API 28
// typeface helper under the shrunk name a: a(typeface, weight, italic) derives the typeface of that exact weight
// and slant.
package androidx.compose.ui.text.font

import android.graphics.Typeface

object g0 {
    object a {
        @JvmStatic
        fun a(typeface: Typeface?, weight: Int, italic: Boolean): Typeface =
            Typeface.create(typeface, weight, italic)
    }
}
