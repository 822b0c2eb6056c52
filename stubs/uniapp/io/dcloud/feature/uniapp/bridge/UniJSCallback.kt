// Stand-in for the uni-app host (DCloud's uni-app SDK), which no registry serves: the host
// hands in the real callback when JavaScript passes a function.
package io.dcloud.feature.uniapp.bridge

/**
 * A JavaScript function handed to a module method.
 */
interface UniJSCallback {
    /** Calls the function once; the host then drops it. */
    fun invoke(data: Any?)

    /** Calls the function and keeps it, so later results reach it too. */
    fun invokeAndKeepAlive(data: Any?)
}
