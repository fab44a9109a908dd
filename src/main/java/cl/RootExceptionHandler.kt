package cl

import app.format.AppLogger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers

/**
 * Context for long-lived scopes that work off the main thread: IO dispatcher, and an uncaught
 * failure is logged instead of crashing the app.
 */
fun getRootIOExceptionHandler(): CoroutineContext =
    Dispatchers.IO + CoroutineExceptionHandler { context, throwable ->
        AppLogger.logError("RootIOExceptionHandler", "Uncaught in $context", throwable)
    }
