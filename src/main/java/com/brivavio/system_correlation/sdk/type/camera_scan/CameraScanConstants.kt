/*
 * Holds the accepted scan mode strings and a source-only StringDef annotation that lets lint check
 * String arguments against them.
 */
package com.brivavio.system_correlation.sdk.type.camera_scan

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object CameraScanConstants {

    const val CAMERA_SCAN_MODE_BRIVAVIO = "BRIVAVIO"

    const val CAMERA_SCAN_MODE_ZXING = "ZXING"

    @StringDef(
        CAMERA_SCAN_MODE_BRIVAVIO,
        CAMERA_SCAN_MODE_ZXING
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class CameraScanMode
}
