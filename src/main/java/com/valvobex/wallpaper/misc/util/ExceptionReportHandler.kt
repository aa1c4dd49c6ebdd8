package com.valvobex.wallpaper.misc.util

import com.valvobex.wallpaper.misc.report.reportRuntimeException

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Reports an exception that escapes a coroutine as a non-fatal crash instead of ending the process.
 */
val ExceptionReportHandler = CoroutineExceptionHandler { _, t -> reportRuntimeException(t) }
