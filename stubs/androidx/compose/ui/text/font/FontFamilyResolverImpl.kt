// Stands in for androidx.compose.ui.text.font.FontFamilyResolverImpl (Jetpack Compose UI, not on this build's
// class path): resolves font families through the loader it is given.
package androidx.compose.ui.text.font

class FontFamilyResolverImpl(val platformFontLoader: Any?)
