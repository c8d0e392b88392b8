// Stands in for androidx.navigation.fragment.FragmentKt of navigation-fragment-ktx (Maven Central has no
// release of it that fits navigation 2.3.5 / fragment 1.3.6 used here): the Fragment.findNavController extension.
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
