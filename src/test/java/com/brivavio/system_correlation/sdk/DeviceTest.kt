package com.brivavio.system_correlation.sdk

import com.brivavio.system_correlation.sdk.type.device.DeviceConstants
import com.brivavio.system_correlation.sdk.type.device.DeviceManager
import com.brivavio.system_correlation.sdk.type.device.UniappDeviceModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pda.standin.StandInDevice
import pda.standin.StandInManager
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DeviceTest {
    @Test
    fun keysAndActionsReachTheService() {
        // This package is listed so that the uninstall at the end can succeed.
        val device = StandInDevice(installedPackages = listOf("com.example.old"))
        connect(StandInManager(device = device))
        val module = UniappDeviceModule()

        assertTrue(DeviceManager.homeKeyEnable(false))
        assertTrue(DeviceManager.dropDownEnable(false))
        assertTrue(module.backKeyEnable(false))
        assertTrue(module.menuKeyEnable(true))
        // The manager and the module write into the same settings map, one key for each control,
        // each holding the last flag passed.
        assertEquals(
            mapOf(
                DeviceConstants.SETTING_KEY_HOME_ENABLE to false,
                DeviceConstants.SETTING_DROP_DOWN_ENABLE to false,
                DeviceConstants.SETTING_KEY_BACK_ENABLE to false,
                DeviceConstants.SETTING_KEY_MENU_ENABLE to true,
            ),
            device.settings
        )
        assertTrue(module.setSystemTime(1_700_000_000_000))
        assertEquals(1_700_000_000_000, device.systemTimeMillis)
        assertTrue(DeviceManager.shutDownDevice(true))
        assertEquals("reboot", device.powerRequest)
        assertTrue(module.installApk(File.createTempFile("app", ".apk").path))
        assertTrue(DeviceManager.unInstallApk("com.example.old"))
    }

    @Test
    fun falseWithNoService() {
        noService()
        // With no service connected, the manager and the module both give false, whatever argument
        // is passed.
        assertFalse(DeviceManager.homeKeyEnable(true))
        assertFalse(UniappDeviceModule().shutDownDevice(false))
    }
}
