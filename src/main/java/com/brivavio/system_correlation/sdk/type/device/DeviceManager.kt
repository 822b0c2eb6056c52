/*
 * Forwards device control calls to the remote IDevice binder held in the shared connection state.
 * These cover key and pull-down switches, shutdown or reboot, clock setting, and package install
 * or removal. The binder is looked up again on each call, and while none is connected every
 * forwarded call reports false. Only getPdaModel is answered locally, from Build.MODEL, so it
 * works without a connection.
 */
package com.brivavio.system_correlation.sdk.type.device

import aidl.IDevice
import android.os.Build
import android.util.Log
import com.brivavio.system_correlation.sdk.Constants
import com.brivavio.system_correlation.sdk.type.IState

object DeviceManager : IDevice.Stub(), IState {
    override fun getPdaModel(): String {
        return Build.MODEL
    }

    override fun dropDownEnable(isEnable: Boolean): Boolean {
        Log.e("sdk_TAG", "dropDownEnable: $isEnable", )
        return getInterface()?.dropDownEnable(isEnable) ?: false
    }

    override fun homeKeyEnable(isEnable: Boolean): Boolean {
        return getInterface()?.homeKeyEnable(isEnable) ?: false
    }

    override fun backKeyEnable(isEnable: Boolean): Boolean {
        return getInterface()?.backKeyEnable(isEnable) ?: false
    }

    override fun menuKeyEnable(isEnable: Boolean): Boolean {
        return getInterface()?.menuKeyEnable(isEnable) ?: false
    }

    override fun shutDownDevice(isReboot: Boolean): Boolean {
        return getInterface()?.shutDownDevice(isReboot) ?: false
    }

    override fun setSystemTime(timeMillis: Long): Boolean {
        return getInterface()?.setSystemTime(timeMillis) ?: false
    }

    override fun installApk(filePath: String): Boolean {
        return getInterface()?.installApk(filePath) ?: false
    }

    override fun unInstallApk(packageName: String): Boolean {
        return getInterface()?.unInstallApk(packageName) ?: false
    }

    override fun getInterface(): IDevice? {
        val info = Constants.connectState.value
        // A null state or a missing deviceManager binder yields null here.
        return IDevice.Stub.asInterface(info?.rootInterface?.deviceManager)
    }
}
