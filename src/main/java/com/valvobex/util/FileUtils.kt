/*
 * Standalone file helpers: read a raw resource as text, name a file's type from its first bytes,
 * take the path out of a uri string, and zip a folder. imageExtFromFileHeader and zip catch their
 * own errors and return a fallback instead of throwing.
 */
package com.valvobex.util

import android.content.Context
import android.net.Uri

import androidx.annotation.RawRes

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The whole text of the raw resource [id], read as UTF-8.
 */
fun readTextFileFromResource(context: Context, @RawRes id: Int): String =
    context.resources.openRawResource(id).bufferedReader().use { it.readText() }

/**
 * The file type told by the first bytes of [file], as an extension without the dot: "jpg", "png",
 * "gif", "webp", "bmp" or "zip". An unknown or unreadable file gives the extension of its name
 * ("" when it has none).
 */
fun imageExtFromFileHeader(file: File): String {
    // Zero-filled; the read count checked in each case below keeps bytes that a short file never
    // filled from matching.
    val head = ByteArray(12)
    val read = try {
        // An empty file reads -1, as does one that fails to open, so an empty "a.png" gives "png".
        file.inputStream().use { it.read(head) }
    } catch (e: Exception) {
        -1
    }
    // Bytes are signed in Kotlin, so each is masked to 0..255 before comparing.
    fun at(i: Int) = head[i].toInt() and 0xFF
    fun text(from: Int, s: String) = s.indices.all { at(from + it) == s[it].code }
    return when {
        read >= 3 && at(0) == 0xFF && at(1) == 0xD8 && at(2) == 0xFF -> "jpg"
        read >= 4 && at(0) == 0x89 && text(1, "PNG") -> "png"
        read >= 4 && text(0, "GIF8") -> "gif"
        read >= 12 && text(0, "RIFF") && text(8, "WEBP") -> "webp"
        read >= 2 && text(0, "BM") -> "bmp"
        read >= 4 && text(0, "PK") && at(2) == 3 && at(3) == 4 -> "zip"
        else -> file.extension
    }
}

/**
 * The file path inside a uri string: "file:///data/a.png" and "/data/a.png" both give
 * "/data/a.png". Null or empty gives "".
 */
fun String?.getUriPath(): String = if (isNullOrEmpty()) "" else Uri.parse(this).path.orEmpty()

/**
 * Packs every file under [srcFolder] into a new zip at [zipPath], with entry names relative to
 * the folder (so "config.json" sits at the root). Returns false when the folder is missing or
 * writing fails.
 */
fun zip(srcFolder: String, zipPath: String): Boolean {
    val root = File(srcFolder)
    if (!root.isDirectory) return false
    return try {
        // FileOutputStream replaces any file at zipPath. When that path lies inside the folder,
        // the zip itself is skipped, so it is not packed into itself.
        ZipOutputStream(FileOutputStream(zipPath)).use { out ->
            root.walkTopDown().filter { it.isFile && it.absolutePath != File(zipPath).absolutePath }.forEach { f ->
                out.putNextEntry(ZipEntry(f.relativeTo(root).invariantSeparatorsPath))
                f.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
