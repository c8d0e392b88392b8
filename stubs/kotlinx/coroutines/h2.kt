// Stands in for kotlinx.coroutines.h2: the coroutines library's ThreadLocalEventLoop (internal, no public
// counterpart) under its shrunk name. a() gives this thread's event loop for unconfined work; this loop keeps no
// queue (d stays null), so a task handed to it (r0) runs at once and there is never pending work to process (K0).
package kotlinx.coroutines

object h2 {
    class Queue {
        @JvmField
        var b: Int = 0

        @JvmField
        var c: Int = 0
    }

    class Loop {
        @JvmField
        var d: Queue? = null

        private var unconfinedUses = 0

        /** Whether unconfined work is already being run on this thread. */
        fun A0(): Boolean = unconfinedUses > 0

        fun r0(task: Runnable) {
            task.run()
        }

        fun s0(unconfined: Boolean) {
            if (unconfined) unconfinedUses++
        }

        fun K0(): Boolean = false

        fun o0(unconfined: Boolean) {
            if (unconfined) unconfinedUses--
        }
    }

    private val loops = ThreadLocal.withInitial { Loop() }

    @JvmStatic
    fun a(): Loop = loops.get()
}
