// Stand-in for the PDA service's device part: it remembers what it was asked to do instead of
// doing it to a device.
package pda.standin

import aidl.IDevice
import android.os.Build
import com.brivavio.system_correlation.sdk.type.device.DeviceConstants
import java.io.File

class StandInDevice(installedPackages: Collection<String> = emptyList()) : IDevice.Stub() {
    /** Enabled flags by DeviceConstants key: the home, back and menu keys and the drop-down. */
    val settings = mutableMapOf<String, Boolean>()
    var systemTimeMillis: Long? = null
    /** "reboot" or "shutdown" once asked. */
    var powerRequest: String? = null
    val installedPackages = installedPackages.toMutableSet()

    override fun getPdaModel(): String = Build.MODEL

    override fun dropDownEnable(isEnable: Boolean) = set(DeviceConstants.SETTING_DROP_DOWN_ENABLE, isEnable)

    override fun homeKeyEnable(isEnable: Boolean) = set(DeviceConstants.SETTING_KEY_HOME_ENABLE, isEnable)

    override fun backKeyEnable(isEnable: Boolean) = set(DeviceConstants.SETTING_KEY_BACK_ENABLE, isEnable)

    override fun menuKeyEnable(isEnable: Boolean) = set(DeviceConstants.SETTING_KEY_MENU_ENABLE, isEnable)

    override fun shutDownDevice(isReboot: Boolean): Boolean {
        powerRequest = if (isReboot) "reboot" else "shutdown"
        return true
    }

    override fun setSystemTime(timeMillis: Long): Boolean {
        if (timeMillis < 0) return false
        systemTimeMillis = timeMillis
        return true
    }

    override fun installApk(filePath: String?) =
        filePath != null && filePath.endsWith(".apk") && File(filePath).isFile

    override fun unInstallApk(packageName: String?) = installedPackages.remove(packageName)

    private fun set(key: String, isEnable: Boolean): Boolean {
        settings[key] = isEnable
        return true
    }
}
