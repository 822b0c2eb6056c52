/*
 * Exposes the same device controls to uni-app JavaScript. Each UniJSMethod runs off the UI thread,
 * resolves the binder through DeviceManager.getInterface and calls it directly rather than through
 * DeviceManager's own methods. With no connection each forwarded call returns false. The key,
 * pull-down and time calls are logged at error level under TAG before they are forwarded.
 */
package com.brivavio.system_correlation.sdk.type.device

import android.os.Build
import android.util.Log
import io.dcloud.feature.uniapp.annotation.UniJSMethod
import io.dcloud.feature.uniapp.common.UniModule

class UniappDeviceModule : UniModule() {

    companion object {
        const val TAG = "UniappDeviceModule"
    }

    /**
     * Works without a connection, since the model comes from the local build properties.
     */
    @UniJSMethod(uiThread = false)
    fun getPdaModel(): String {
        return Build.MODEL
    }

    @UniJSMethod(uiThread = false)
    fun dropDownEnable(isEnable: Boolean): Boolean {
        Log.e(TAG, "dropDownEnable: $isEnable", )
        return DeviceManager.getInterface()?.dropDownEnable(isEnable) ?: false
    }

    @UniJSMethod(uiThread = false)
    fun homeKeyEnable(isEnable: Boolean): Boolean {
        Log.e(TAG, "homeKeyEnable: $isEnable", )
        return DeviceManager.getInterface()?.homeKeyEnable(isEnable) ?: false
    }

    @UniJSMethod(uiThread = false)
    fun backKeyEnable(isEnable: Boolean): Boolean {
        Log.e(TAG, "backKeyEnable: $isEnable", )

        return DeviceManager.getInterface()?.backKeyEnable(isEnable) ?: false
    }

    @UniJSMethod(uiThread = false)
    fun menuKeyEnable(isEnable: Boolean): Boolean {
        Log.e(TAG, "menuKeyEnable: $isEnable", )
        return DeviceManager.getInterface()?.menuKeyEnable(isEnable) ?: false
    }

    /**
     * Shutdown, install and uninstall are forwarded without a log line.
     */
    @UniJSMethod(uiThread = false)
    fun shutDownDevice(isReboot: Boolean): Boolean {
        return DeviceManager.getInterface()?.shutDownDevice(isReboot) ?: false
    }

    @UniJSMethod(uiThread = false)
    fun setSystemTime(timeMillis: Long): Boolean {
        Log.e(TAG, "setSystemTime: $timeMillis", )
        return DeviceManager.getInterface()?.setSystemTime(timeMillis) ?: false
    }

    @UniJSMethod(uiThread = false)
    fun installApk(filePath: String): Boolean {
        return DeviceManager.getInterface()?.installApk(filePath) ?: false
    }

    @UniJSMethod(uiThread = false)
    fun unInstallApk(packageName: String): Boolean {
        return DeviceManager.getInterface()?.unInstallApk(packageName) ?: false
    }
}
