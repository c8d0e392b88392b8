/*
 * Makes a Dialog act as its own LifecycleOwner and back-dispatcher owner. The registry is created
 * lazily by the getter and by each callback. onCreate moves it to CREATED, onStart to RESUMED and
 * onStop to DESTROYED, after which the registry is dropped so a later access builds a new one.
 * Back presses go through the dispatcher, whose fallback g(this, 0) ends in Dialog.onBackPressed.
 * Every content-setting call first registers the dialog on the decor view.
 */
package androidx.activity

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.library.zomato.ordering.utils.OrderingUtils2

open class h @JvmOverloads constructor(context: Context, themeResId: Int = 0) : Dialog(context, themeResId), LifecycleOwner, OnBackPressedDispatcherOwner {
   /**
    * Null before first use and after each onStop.
    */
   @JvmField
   var a: LifecycleRegistry? = null

   @JvmField
   val b: OnBackPressedDispatcher = OnBackPressedDispatcher(g(this, 0))

   /**
    * Reading lifecycle never returns null, because a missing registry is created here.
    */
   final override val lifecycle: Lifecycle
      get() {
         var registry = this.a
         if (registry == null) {
            registry = LifecycleRegistry(this)
            this.a = registry
         }

         return registry
      }

   final override val onBackPressedDispatcher: OnBackPressedDispatcher
      get() = this.b

   override fun addContentView(view: View, params: ViewGroup.LayoutParams?) {
      this.b()
      super.addContentView(view, params)
   }

   /**
    * window!! throws if the dialog has no window. Both owners are set on the decor view before any
    * content is attached.
    */
   fun b() {
      OrderingUtils2.setViewTreeLifecycleOwner(this.window!!.decorView, this)
      val decorView: View = this.window!!.decorView
      decorView.setViewTreeOnBackPressedDispatcherOwner(this)
   }

   override fun onBackPressed() {
      this.b.onBackPressed()
   }

   public override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // On API 33 and above, the dispatcher is tied to the platform back-invoked dispatcher so
      // system back gestures reach it.
      if (Build.VERSION.SDK_INT >= 33) {
         val dispatcher = this.b
         dispatcher.setOnBackInvokedDispatcher(this.onBackInvokedDispatcher)
      }

      var registry = this.a
      if (registry == null) {
         registry = LifecycleRegistry(this)
         this.a = registry
      }

      registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
   }

   public override fun onStart() {
      super.onStart()
      var registry = this.a
      if (registry == null) {
         registry = LifecycleRegistry(this)
         this.a = registry
      }

      // ON_RESUME is sent straight from onStart, so observers see the dialog as resumed once it
      // starts.
      registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
   }

   public override fun onStop() {
      var registry = this.a
      if (registry == null) {
         registry = LifecycleRegistry(this)
         this.a = registry
      }

      // Observers are taken down to DESTROYED on stop, and clearing a makes the next show start a
      // fresh registry.
      registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
      this.a = null
      super.onStop()
   }

   override fun setContentView(layoutResID: Int) {
      this.b()
      super.setContentView(layoutResID)
   }

   override fun setContentView(view: View) {
      this.b()
      super.setContentView(view)
   }

   override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
      this.b()
      super.setContentView(view, params)
   }

   /**
    * Private, so only the companion's fallback reaches the plain Dialog behaviour.
    */
   private fun superOnBackPressed() {
      super.onBackPressed()
   }

   companion object {
      // Fallback used by the back dispatcher when no callback handles the event
      @JvmStatic
      fun a(dialog: h) {
         dialog.superOnBackPressed()
      }
   }
}
