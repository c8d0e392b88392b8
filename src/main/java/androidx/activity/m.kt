package androidx.activity

class m(enabled: Boolean, callback: (i) -> Unit) : i(enabled) {
   @JvmField
   val d: (i) -> Unit

   init {
      this.d = callback
   }

   /**
    * The lambda receives this callback itself as its argument.
    */
   override fun a() {
      this.d.invoke(this)
   }
}
