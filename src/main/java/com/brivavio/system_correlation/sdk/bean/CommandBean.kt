/*
 * Pairs a command type string with a value of any type.
 */
package com.brivavio.system_correlation.sdk.bean

data class CommandBean(
    val commandType: String,
    val commandValue: Any
)
