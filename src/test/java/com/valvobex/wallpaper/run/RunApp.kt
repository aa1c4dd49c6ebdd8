/*
 * Command-line entry that runs AppSession through JUnitCore, passes any arguments on as the
 * app.script property, prints each failure with its stack trace, and exits with a status of 0 or
 * 1.
 */
package com.valvobex.wallpaper.run

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/**
 * Starts the app under Robolectric outside of a test report:
 *   mvn -q test-compile exec:exec@run-app [-Dapp.script="wait 3000; tree; shot target/start.png"] [-Dapp.interactive=true]
 * It runs [AppSession] (a Robolectric "test" that is not picked up by Surefire) through JUnitCore.
 */
object RunApp {
    @JvmStatic
    fun main(args: Array<String>) {
        // Set before JUnitCore starts, so Robolectric sees it when it builds its environment.
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        // Arguments are joined with spaces, so a script split into words by the shell is rebuilt
        // whole.
        if (args.isNotEmpty()) System.setProperty("app.script", args.joinToString(" "))
        val result = JUnitCore().run(AppSession::class.java)
        result.failures.forEach { f ->
            System.err.println("[app] FAILED: ${f.message}")
            f.exception.printStackTrace()
        }
        exitProcess(if (result.wasSuccessful()) 0 else 1)   // Robolectric leaves non-daemon threads behind
    }
}
