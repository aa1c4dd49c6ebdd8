/*
 * The first start() that succeeds settles the lazy started value, and later calls reuse it without
 * probing. A server already listening on the port is reused and is never destroyed at exit.
 */
package com.valvobex.wallpaper.run

import com.valvobex.wallpaper.BuildConfig
import java.io.File
import java.net.Socket
import java.net.URI

/**
 * Starts the stub wallpaper server (stubs/server) once per JVM on the port of BuildConfig.SERVER_URL,
 * for the tests and the start command, and stops it when the JVM exits.
 */
object StubServer {
    private val port = URI(BuildConfig.SERVER_URL).port

    private fun isUp() = runCatching { Socket("127.0.0.1", port).close() }.isSuccess

    private val started: Boolean by lazy {
        if (isUp()) return@lazy true
        val process = ProcessBuilder("java", "stubs/server/WallpaperServer.java", port.toString())
            .redirectErrorStream(true)
            .redirectOutput(File("target/stub-server.log"))
            .start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        // Polls every 100 ms, 200 times, which is about 20 s. If it fails, the lazy value stays
        // unset, so a later start() tries again.
        repeat(200) { if (isUp()) return@lazy true; Thread.sleep(100) }
        error("stub server did not start on port $port")
    }

    fun start() = check(started)
}
