/*
 * Turns a lambda into a back callback, passing the callback itself so the lambda can disable or
 * remove it.
 */
package androidx.activity

class m(enabled: Boolean, callback: (OnBackPressedCallback) -> Unit) : OnBackPressedCallback(enabled) {
   @JvmField
   val d: (OnBackPressedCallback) -> Unit

   init {
      this.d = callback
   }

   override fun handleOnBackPressed() {
      this.d.invoke(this)
   }
}
