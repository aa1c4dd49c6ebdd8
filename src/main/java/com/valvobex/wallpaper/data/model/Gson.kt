package com.valvobex.wallpaper.data.model

import com.google.gson.Gson

/**
 * A plain reflective Gson the (de)serializers use once they have picked the concrete class. It
 * must not carry those adapters itself, or they would call themselves without end.
 */
internal val gson: Gson = Gson()
