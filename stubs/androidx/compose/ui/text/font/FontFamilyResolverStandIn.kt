// Stands in for Compose UI's FontFamilyResolverImpl, which the served library keeps internal (its FontFamily.Resolver
// is sealed and no public factory takes a font loader): the font-family resolver over the platform font loader a.
package androidx.compose.ui.text.font

class FontFamilyResolverStandIn(@JvmField val a: e)
