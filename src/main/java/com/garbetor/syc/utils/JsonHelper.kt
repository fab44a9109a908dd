package com.garbetor.syc.utils

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** The member [key] of [jsonObject], or null when it is absent or JSON null. */
fun getJsonElement(jsonObject: JsonObject, key: String): JsonElement? =
    jsonObject.get(key)?.takeUnless { it.isJsonNull }
