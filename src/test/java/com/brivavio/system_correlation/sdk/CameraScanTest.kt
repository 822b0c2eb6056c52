package com.brivavio.system_correlation.sdk

import aidl.ISettingListener
import com.brivavio.system_correlation.sdk.type.camera_scan.CameraScanConstants.CAMERA_SCAN_MODE_BRIVAVIO
import com.brivavio.system_correlation.sdk.type.camera_scan.CameraScanConstants.CAMERA_SCAN_MODE_ZXING
import com.brivavio.system_correlation.sdk.type.camera_scan.CameraScanManager
import example.luminance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pda.standin.StandInManager

@RunWith(RobolectricTestRunner::class)
class CameraScanTest {
    @Test
    fun encodedImageDecodesBack() {
        connect(StandInManager())
        val image = CameraScanManager.encode("PDA-0042", "QR_CODE", 240, 240, null)!!
        // The frame size given to init has to equal the image size, or decode rejects the frame as
        // too short.
        assertTrue(CameraScanManager.init(CAMERA_SCAN_MODE_ZXING, image.width, image.height))
        assertEquals("PDA-0042", CameraScanManager.decode(image.luminance()))
    }

    @Test
    fun licenceKeyRefusedAndInitSyncAnswers() {
        connect(StandInManager())
        assertFalse(CameraScanManager.initKey("any key"))
        assertFalse(CameraScanManager.init(CAMERA_SCAN_MODE_BRIVAVIO, 640, 480))
        val answers = mutableListOf<Boolean>()
        CameraScanManager.initSync(CAMERA_SCAN_MODE_ZXING, 640, 480, object : ISettingListener.Stub() {
            override fun onSettingResult(result: Boolean) {
                answers += result
            }
        })
        assertEquals(listOf(true), answers)
    }

    @Test
    fun nullOrFalseWithNoService() {
        noService()
        assertFalse(CameraScanManager.init(CAMERA_SCAN_MODE_ZXING, 640, 480))
        assertNull(CameraScanManager.decode(ByteArray(4)))
        assertNull(CameraScanManager.encode("x", "QR_CODE", 10, 10, null))
    }
}
