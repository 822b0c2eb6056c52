// Stand-in for the uni-app host (DCloud's uni-app SDK), which no registry serves: the host
// brings the real class when it loads the module.
package io.dcloud.feature.uniapp.common

/**
 * Base class of the modules that the uni-app host exposes to JavaScript.
 */
abstract class UniModule
