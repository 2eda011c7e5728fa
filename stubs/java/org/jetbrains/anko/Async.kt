/*
 * Stand-in for anko-commons (org.jetbrains.anko), which no registry here serves in the version this
 * app calls: written from this app's calls. doAsync runs a block on a background thread; inside it,
 * uiThread posts a block to the main thread with the receiver, unless the receiver has been garbage
 * collected in the meantime.
 */
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

private val executor: ExecutorService by lazy {
    Executors.newScheduledThreadPool(2 * Runtime.getRuntime().availableProcessors())
}

/** Runs f on the main thread with the receiver; false if the receiver is gone. */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    if (Looper.getMainLooper() == Looper.myLooper()) {
        f(ref)
    } else {
        mainHandler.post { f(ref) }
    }
    return true
}

fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return executor.submit<Unit> {
        try {
            context.task()
        } catch (e: Throwable) {
            // the Future holds the failure too; the log shows it to whoever never reads it
            Log.e("doAsync", "background task failed", e)
            throw e
        }
    }
}
