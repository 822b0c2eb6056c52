/*
 * Forwards each camera scan call to the remote ICameraScan binder found in the current connection
 * state, so callers use one singleton in place of the service. Every call resolves the binder
 * afresh. While no connection is held, the boolean calls return false, decode and the bitmap calls
 * return null, and initSync does nothing, so its listener is never called.
 */
package com.brivavio.system_correlation.sdk.type.camera_scan

import aidl.ICameraScan
import aidl.ISettingListener
import android.graphics.Bitmap
import com.brivavio.system_correlation.sdk.Constants
import com.brivavio.system_correlation.sdk.type.IState

object CameraScanManager : ICameraScan.Stub(), IState {
    override fun initKey(key: String): Boolean {
        return getInterface()?.initKey(key) ?: false
    }

    override fun init(type: String, width: Int, height: Int): Boolean {
        return getInterface()?.init(type, width, height) ?: false
    }

    override fun initSync(type: String?, width: Int, height: Int, listener: ISettingListener) {
        getInterface()?.initSync(type, width, height, listener)
    }

    override fun decode(bytes: ByteArray): String? {
        return getInterface()?.decode(bytes)
    }

    override fun encode(
        contents: String,
        format: String,
        width: Int,
        height: Int,
        logo: Bitmap?
    ): Bitmap? {
        return getInterface()?.encode(contents, format, width, height, logo)
    }

    override fun encode2(
        contents: String,
        format: String,
        width: Int,
        height: Int,
        logoPath: String?
    ): Bitmap? {
        return getInterface()?.encode2(contents, format, width, height, logoPath)
    }

    override fun addLogo(src: Bitmap, logo: Bitmap): Bitmap? {
        return getInterface()?.addLogo(src, logo)
    }

    override fun getInterface(): ICameraScan? {
        val info = Constants.connectState.value
        // asInterface returns null for a null binder, and otherwise a local object or a proxy for
        // it.
        return ICameraScan.Stub.asInterface(info?.rootInterface?.cameraScanManager)
    }

}
