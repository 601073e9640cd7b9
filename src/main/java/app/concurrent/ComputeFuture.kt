/*
 * Computes a value once and shares it between threads. run() moves the state from INIT to
 * COMPUTING with a compare-and-set, stores either the value or the caught Throwable in result,
 * sets READY or ERROR, then wakes every thread waiting on this object's monitor. current() and
 * get() loop over the state. In INIT they run the computation themselves off the main thread but
 * only wait on the main thread. They differ only on ERROR: current() returns null while get()
 * rethrows the stored failure.
 */
package app.concurrent

import android.os.Looper
import androidx.annotation.VisibleForTesting
import java.util.concurrent.atomic.AtomicInteger

abstract class ComputeFuture<E> : Provider<E>, Runnable {

    /**
     * Holds the value once READY or the Throwable once ERROR, and is always written before the
     * state changes.
     */
    @Volatile
    private var result: Any? = null
    private val state = AtomicInteger(0)

    abstract fun compute(): E

    // Returns the computed value, or null when the computation failed
    override fun current(): E {
        while (true) {
            val currentState = state.get()
            when (currentState) {
                0 -> {
                    if(isMainThread()) {
                        waitWhileRunning()
                    } else{
                        run()
                    }
                }
                COMPUTING-> waitWhileRunning()
                READY -> @Suppress("UNCHECKED_CAST") return result as E
                ERROR -> @Suppress("UNCHECKED_CAST") return null as E
            }
        }
    }

    private fun waitWhileRunning() {
        synchronized(this) {
            // The loop rechecks the state after every wakeup, because wait() can return
            // spuriously.
            while (state.get() == INIT || state.get() == COMPUTING) (this as Object).wait()
        }
    }

    // Returns the computed value, or rethrows the failure of the computation
    override fun get(): E {

        while (true) {
            when (state.get()) {
                0 -> if(isMainThread()) {
                    waitWhileRunning()
                } else{
                    run()
                }
                COMPUTING -> waitWhileRunning()
                READY -> @Suppress("UNCHECKED_CAST") return result as E
                ERROR -> throw result as Throwable
            }
        }
    }

    override fun run() {
        // Only the caller that wins this swap runs compute(), so it runs at most once per
        // instance; any other caller returns at once.
        if (state.compareAndSet(INIT, COMPUTING)) {
            try {
                result = compute()
                state.set(READY)
            } catch (throwable: Throwable) {
                result = throwable
                state.set(ERROR)
            } finally {
                // Sent whether compute() succeeded or failed, so waiters never stay blocked after
                // the state is final.
                synchronized(this) {
                    (this as Object).notifyAll()
                }
            }
        }
    }

    @VisibleForTesting
    companion object {

        private var mainThread: Thread? = null

        fun isMainThread() : Boolean {
            val currentThread = Thread.currentThread()
            // The main thread is looked up once and then cached.
            if (mainThread == null) mainThread = Looper.getMainLooper().thread
            return currentThread == mainThread!!
        }
    }
}

// Computation states
const val INIT      = 0
const val COMPUTING = 1
const val READY     = 2
const val ERROR     = 999
