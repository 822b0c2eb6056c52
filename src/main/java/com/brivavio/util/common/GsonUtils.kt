package com.brivavio.util.common

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * JSON helpers on Gson for the uni-app modules.
 */
object GsonUtils {
    private val gson = Gson()

    /**
     * Null for the JSON literal null; throws JsonSyntaxException for malformed JSON.
     */
    fun <T> fromJson(json: String, type: Type): T? = gson.fromJson(json, type)

    /**
     * Gives the array type with type as element, so fromJson yields an array rather than a list.
     */
    fun getArrayType(type: Type): Type = TypeToken.getArray(type).type
}
