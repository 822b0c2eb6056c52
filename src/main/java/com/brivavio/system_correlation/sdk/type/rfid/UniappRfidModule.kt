/*
 * Bridges uni-app JavaScript calls to the RFID service held in RFIDManager.`interface` and
 * converts arguments and results in both directions. Every method reads that reference at call
 * time. When it is null, the method returns a fallback (false, -1F or "") instead of throwing, and
 * inventoryOnce simply does nothing. Byte-valued arguments all go through the same Gson decode
 * into a primitive array, while fastjson serializes what goes back. Results that arrive later,
 * such as the outcome of open and each inventory round's tag list, reach JavaScript through AIDL
 * listener stubs that invoke the caller's callback.
 */
package com.brivavio.system_correlation.sdk.type.rfid

import aidl.IRFIDListener
import aidl.ISettingListener

import android.util.Log

import com.alibaba.fastjson.JSON
import com.brivavio.rfid.EPCWrapper
import com.brivavio.util.common.GsonUtils

import io.dcloud.feature.uniapp.annotation.UniJSMethod
import io.dcloud.feature.uniapp.bridge.UniJSCallback
import io.dcloud.feature.uniapp.common.UniModule

/**
 * uni-app module exposing the RFID service; byte arguments arrive as JSON number arrays.
 */
class UniappRfidModule : UniModule() {
    companion object {
        /**
         * Log tag used by the init, open, getRegion, getTemperature and inventory-listener log
         * lines.
         */
        const val TAG = "UniappRfidModule"
    }


    /**
     * The mode string is forwarded unchanged, and the result is false when no service is set.
     */
    @UniJSMethod(uiThread = false)
    fun init(mode: String): Boolean {
        Log.d(TAG, "init: $mode")
        return RFIDManager.`interface`?.init(mode) ?: false
    }

    @UniJSMethod(uiThread = false)
    fun blockEraseTagData(epc: String, password: String, bank: Int, offset: Int, len: Int): Boolean {
        // IRFID takes the password first and the EPC second.
        // Each byte argument is a JSON number array such as "[0,1,2]" decoded by Gson into boxed
        // Bytes, then unboxed; a JSON null yields a null array, which is handed to the service as
        // null.
        return RFIDManager.`interface`?.blockEraseTagData(
            GsonUtils.fromJson<Array<Byte>>(
                password,
                GsonUtils.getArrayType(Byte::class.javaObjectType)
            )?.toByteArray(),
            GsonUtils.fromJson<Array<Byte>>(
                epc,
                GsonUtils.getArrayType(Byte::class.javaObjectType)
            )?.toByteArray(),
            bank, offset, len
        ) ?: false
    }

    /**
     * Uses the same argument order as blockEraseTagData, with the decoded data array added after
     * bank, offset and len; for example, data "[1,2]" reaches the service as a two-byte array.
     */
    @UniJSMethod(uiThread = false)
    fun blockWriteTagData(
        epc: String,
        password: String,
        bank: Int,
        offset: Int,
        len: Int,
        data: String,
    ): Boolean {
        return RFIDManager.`interface`?.blockWriteTagData(
            GsonUtils.fromJson<Array<Byte>>(
                password,
                GsonUtils.getArrayType(Byte::class.javaObjectType)
            )?.toByteArray(),
            GsonUtils.fromJson<Array<Byte>>(
                epc,
                GsonUtils.getArrayType(Byte::class.javaObjectType)
            )?.toByteArray(),
            bank, offset, len,
            GsonUtils.fromJson<Array<Byte>>(
                data,
                GsonUtils.getArrayType(Byte::class.javaObjectType)
            )?.toByteArray(),
        ) ?: false
    }

    /**
     * Returns false when there is no service, so JavaScript cannot tell a missing service from a
     * failed close.
     */
    @UniJSMethod(uiThread = false)
    fun close(): Boolean {
        return RFIDManager.`interface`?.close() ?: false
    }

    /**
     * The returned Boolean is the service's immediate answer, while the setting outcome arrives
     * later through onSettingResult.
     */
    @UniJSMethod(uiThread = true)
    fun open(uniJSCallback: UniJSCallback): Boolean {
        Log.d(TAG, "open: ")
        return RFIDManager.`interface`?.open(object : ISettingListener.Stub() {
            override fun onSettingResult(result: Boolean) {
                // This uses plain invoke rather than invokeAndKeepAlive, so the callback is meant
                // to carry a single result.
                uniJSCallback.invoke(result)
            }

        }) ?: false
    }

    @UniJSMethod(uiThread = false)
    fun getPower(): Float {
        // -1F marks the case where no service is set.
        return RFIDManager.`interface`?.getPower() ?: -1F
    }

    @UniJSMethod(uiThread = false)
    fun getRegion(): String {
        Log.d(TAG, "getRegion: ")
        return RFIDManager.`interface`?.getRegion() ?: ""
    }

    @UniJSMethod(uiThread = false)
    fun setRegion(region: String): Boolean {
        // This is the only method here that catches Throwable, so any exception from the service
        // call, including a RemoteException, comes back to JavaScript as false.
        return try {
            RFIDManager.`interface`?.setRegion(region) ?: false
        } catch (throwable: Throwable) {
            false
        }

    }

    @UniJSMethod(uiThread = false)
    fun getTemperature(): String {
        Log.d(TAG, "getTemperature: ")
        // The Kotlin property temperature reads the interface's getTemperature getter.
        return RFIDManager.`interface`?.temperature ?: ""
    }

    @UniJSMethod(uiThread = false)
    fun getVersion(): String {
        return RFIDManager.`interface`?.version ?: ""
    }

    @UniJSMethod(uiThread = false)
    fun inventoryOnce(timeout: Int) {
        // There is no return value, so JavaScript learns nothing from this call directly.
        RFIDManager.`interface`?.inventoryOnce(timeout)
    }

    @UniJSMethod(uiThread = false)
    fun inventoryStart(): Boolean {
        // Returns false both when the service refuses and when no service is set.
        return RFIDManager.`interface`?.inventoryStart() ?: false
    }

    @UniJSMethod(uiThread = false)
    fun inventoryStop(): Boolean {
        return RFIDManager.`interface`?.inventoryStop() ?: false
    }


    @UniJSMethod(uiThread = false)
    fun killTag(
        epc: String,
        killPwd: String,
    ): Boolean {

        // The kill password is decoded first and the EPC second, matching the password-then-EPC
        // order of the other tag operations.
        return RFIDManager.`interface`?.killTag(
            GsonUtils.fromJson<Array<Byte>>(
                killPwd,
                GsonUtils.getArrayType(Byte::class.javaObjectType)
            )?.toByteArray(),
            GsonUtils.fromJson<Array<Byte>>(
                epc,
                GsonUtils.getArrayType(Byte::class.javaObjectType)
            )?.toByteArray(),
        ) ?: false
    }

    @UniJSMethod(uiThread = false)
    fun lockTag(
        epc: String,
        password: String,
        flag: Int,
    ): Boolean {

        // The flag is passed through unchanged after the decoded password and EPC.
        return RFIDManager.`interface`?.lockTag(
            GsonUtils.fromJson<Array<Byte>>(
                password,
                GsonUtils.getArrayType(Byte::class.javaObjectType)
            )?.toByteArray(),
            GsonUtils.fromJson<Array<Byte>>(
                epc,
                GsonUtils.getArrayType(Byte::class.javaObjectType)
            )?.toByteArray(),
            flag
        ) ?: false
    }

    @UniJSMethod(uiThread = false)
    fun readTagData(
        epc: String,
        password: String,
        bank: Int,
        offset: Int,
        len: Int,
        data: String,
    ): String {
        // The service reads the tag into this buffer, which goes back to JavaScript as a JSON
        // number array; "" when the read fails.
        val buffer = GsonUtils.fromJson<Array<Byte>>(
            data,
            GsonUtils.getArrayType(Byte::class.javaObjectType)
        )?.toByteArray()
        // Only changes made to this same buffer array can appear in the result. For example, data
        // "[0,0,0,0]" gives a four-byte buffer, and if the service fills it with 1,2,3,4 and
        // returns true, JavaScript receives "[1,2,3,4]".
        val read = RFIDManager.`interface`?.readTagData(
            GsonUtils.fromJson<Array<Byte>>(
                password,
                GsonUtils.getArrayType(Byte::class.javaObjectType)
            )?.toByteArray(),
            GsonUtils.fromJson<Array<Byte>>(
                epc,
                GsonUtils.getArrayType(Byte::class.javaObjectType)
            )?.toByteArray(),
            bank, offset, len,
            buffer,
        ) ?: false
        // toTypedArray boxes the bytes so fastjson writes a number array; if data decoded to null
        // but the read succeeded, the result is the text "null".
        return if (read) JSON.toJSONString(buffer?.toTypedArray()) else ""
    }

    @UniJSMethod(uiThread = true)
    fun setInventoryCallbackListener(uniJSCallback: UniJSCallback): Boolean {
        // Runs on the UI thread, and the Boolean is the service's answer to the registration, not
        // a tag result.
        return RFIDManager.`interface`?.setInventoryCallbackListener(object :
            IRFIDListener.Stub() {
            // The result flag is not forwarded; only the EPC list, serialized as a JSON array of
            // EPCWrapper objects, reaches JavaScript.
            override fun onRFIDResult(result: Boolean, epc: MutableList<EPCWrapper>) {
                val json = JSON.toJSONString(epc)
                Log.e(TAG, "onRFIDResult: $json")
                // Kept alive, so every inventory round reaches JavaScript.
                uniJSCallback.invokeAndKeepAlive(json)
            }

        }) ?: false
    }

    @UniJSMethod(uiThread = false)
    fun setPower(power: Float): Boolean {
        // The power value is forwarded as given, and the result is false when no service is set.
        return RFIDManager.`interface`?.setPower(power) ?: false
    }

    @UniJSMethod(uiThread = false)
    fun writeTagData(
        epc: String,
        password: String,
        bank: Int,
        offset: Int,
        len: Int,
        data: String,
    ): Boolean {

        // Builds the same arguments as blockWriteTagData, but calls the service's writeTagData
        // instead.
        return RFIDManager.`interface`?.writeTagData(
            GsonUtils.fromJson<Array<Byte>>(
                password,
                GsonUtils.getArrayType(Byte::class.javaObjectType)
            )?.toByteArray(),
            GsonUtils.fromJson<Array<Byte>>(
                epc,
                GsonUtils.getArrayType(Byte::class.javaObjectType)
            )?.toByteArray(),
            bank, offset, len,
            GsonUtils.fromJson<Array<Byte>>(
                data,
                GsonUtils.getArrayType(Byte::class.javaObjectType)
            )?.toByteArray(),
        ) ?: false
    }
}
