/*
 * Process-wide key/value store backed by a ConcurrentHashMap. Values go in through chaining put
 * overloads and come out through typed getters that all go through get. By default get removes the
 * entry as it reads it, so a value is read once unless isClear is false, and destroy empties
 * everything.
 */
package com.valvobex.wallpaper.ui

import java.util.concurrent.ConcurrentHashMap

object KVParams {
    @JvmField
    val kvMap = ConcurrentHashMap<String, Any>()

    fun destroy() {
        kvMap.clear()
    }

    fun put(key: String, value: Any): KVParams {
        kvMap[key] = value
        return this
    }

    /**
     * Pairs are stored in order, so a repeated key keeps the last value: put("a" to 1, "a" to 2)
     * leaves 2.
     */
    fun put(vararg pair: Pair<String, Any>): KVParams {
        pair.forEach {
            put(it.first, it.second)
        }
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, isClear: Boolean): T? {
        val vl = kvMap[key] as T?
        if (isClear) kvMap.remove(key)
        return vl
    }

    fun <T> getList(
        key: String,
        defValue: List<T> = listOf(),
        isClear: Boolean = true
    ): List<T> {
        // A stored value that isn't a List yields defValue and is still removed, and element types
        // are not checked.
        return get<Any?>(key, isClear)?.let {
            if (it is List<*>) {
                return it as List<T>
            }
            defValue
        } ?: defValue
    }

    fun <T> getSet(
        key: String,
        defValue: Set<T> = setOf(),
        isClear: Boolean = true
    ): Set<T> {
        return get<Any?>(key, isClear)?.let {
            if (it is Set<*>) {
                return it as Set<T>
            }
            defValue
        } ?: defValue
    }

    fun <K, V> getMap(
        key: String,
        defValue: Map<K, V> = mapOf(),
        isClear: Boolean = true
    ): Map<K, V> {
        // Unlike getList, no type test happens here, so a stored non-Map value fails the cast
        // instead of falling back to defValue.
        return get(key, isClear) ?: defValue
    }

    fun <T> getOrDefault(
        key: String,
        defValue: T? = null,
        isClear: Boolean = true
    ): T? {
        return get(key, isClear) ?: defValue
    }

    fun getInt(
        key: String,
        defValue: Int = 0,
        isClear: Boolean = true
    ): Int {
        // After put("n", 5), getInt("n") returns 5 and removes it, and a second call returns 0.
        return get(key, isClear) ?: defValue
    }

    fun getString(
        key: String,
        defValue: String = "",
        isClear: Boolean = true
    ): String {
        return get(key, isClear) ?: defValue
    }

    fun getLong(
        key: String,
        defValue: Long = 0L,
        isClear: Boolean = true
    ): Long {
        return get(key, isClear) ?: defValue
    }

    fun getDouble(
        key: String,
        defValue: Double = 0.0,
        isClear: Boolean = true
    ): Double {
        return get(key, isClear) ?: defValue
    }

    fun getFloat(
        key: String,
        defValue: Float = 0.0f,
        isClear: Boolean = true
    ): Float {
        return get(key, isClear) ?: defValue
    }

    fun getBoolean(
        key: String,
        defValue: Boolean = false,
        isClear: Boolean = true
    ): Boolean {
        return get(key, isClear) ?: defValue
    }
}
