package com.brivavio.system_correlation.sdk.type.rfid

import aidl.IRFID
import com.brivavio.system_correlation.sdk.Constants

/**
 * Singleton that resolves the RFID reader of the connected remote service.
 */
object RFIDManager {
    /**
     * Resolved on every read, as CameraScanManager.getInterface is, so a reconnect is picked up;
     * null before connection.
     */
    val `interface`: IRFID?
        get() = IRFID.Stub.asInterface(Constants.connectState.value?.rootInterface?.rfidManager)
}
