// Stand-in for the uni-app host (DCloud's uni-app SDK), which no registry serves: the host
// brings the real annotation when it loads the module.
package io.dcloud.feature.uniapp.annotation

/**
 * Marks a module method that JavaScript may call; uiThread picks the thread the host calls it on.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class UniJSMethod(val uiThread: Boolean = true)
