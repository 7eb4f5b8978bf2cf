package utils

import android.os.Handler
import android.os.Looper

/** Runs work on the main looper, now or after a delay. */
class MainThreadHandler private constructor() {
    private val handler = Handler(Looper.getMainLooper())

    /** A unit of work posted to the main thread. */
    fun interface Task : Runnable {
        fun execute()

        override fun run() = execute()
    }

    fun post(task: Runnable) {
        handler.post(task)
    }

    fun postDelayed(task: Runnable, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }

    companion object {
        private val singleton by lazy { MainThreadHandler() }

        @JvmStatic
        fun getInstance(): MainThreadHandler = singleton
    }
}
