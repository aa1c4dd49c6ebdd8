/*
 * A caller builds the helper on the path data, reads command letters itself and calls advance to
 * pass each one. It then calls nextFloat for each argument, watching pos between calls. Because
 * nextFloat skips separators on both sides, pos always rests on the next number or command letter.
 */
package com.torberio.svg

/**
 * Reads numbers out of SVG path data one at a time. `pos` is the index of the next unread
 * character; separators (white space and commas) after a number are skipped with it.
 */
class ParserHelper(private val s: String, @JvmField var pos: Int) {
    private val n = s.length

    /** Skips white space and commas. */
    fun skipWhitespace() {
        // Stops at the end of the string, so pos never passes s.length.
        while (pos < n && (s[pos].isWhitespace() || s[pos] == ',')) pos++
    }

    /** Steps over one character (a command letter). */
    fun advance() {
        pos++
    }

    /**
     * Reads the next number, such as `-12`, `.5`, `3.25e-2`. A second `.` or a sign ends the
     * number, so `1.5.5` reads as 1.5 then .5. Returns NaN when there is no number.
     */
    fun nextFloat(): Float {
        skipWhitespace()
        // start marks the text that substring converts; pos moves past sign, digits, dot and
        // exponent.
        val start = pos
        if (pos < n && (s[pos] == '+' || s[pos] == '-')) pos++
        var seenDot = false
        while (pos < n && (s[pos].isDigit() || (s[pos] == '.' && !seenDot))) {
            if (s[pos] == '.') seenDot = true
            pos++
        }
        // An e is taken only after some text of the number and only when digits follow. Example:
        // in 1e with nothing after it, only 1 is read and e stays for the caller.
        if (pos < n && (s[pos] == 'e' || s[pos] == 'E') && pos > start) {
            var p = pos + 1
            if (p < n && (s[p] == '+' || s[p] == '-')) p++
            if (p < n && s[p].isDigit()) {
                while (p < n && s[p].isDigit()) p++
                pos = p
            }
        }
        // When no character fits, as before a command letter, the substring is empty and pos stays
        // there, so NaN tells the caller to read a command.
        val value = s.substring(start, pos).toFloatOrNull() ?: Float.NaN
        skipWhitespace()
        return value
    }
}
