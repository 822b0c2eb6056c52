/*
 * Holds the connection state codes and one shared LiveData through which the initializer publishes
 * each state change with its interface.
 */
package com.brivavio.system_correlation.sdk

import androidx.lifecycle.MutableLiveData
import com.brivavio.system_correlation.sdk.bean.AIDLInfoBean

object Constants {
    const val DISCONNECT = 0
    const val CONNECTED = 1
    const val CONNECTING = 2
   val connectState = MutableLiveData<AIDLInfoBean>()
    @Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ConnectState
}
