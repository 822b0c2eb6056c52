/*
 * Exposes the shared connection state in Constants.connectState to each service manager, with a
 * default state read and observer registration, so implementers supply only getInterface.
 */
package com.brivavio.system_correlation.sdk.type

import android.os.IInterface
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.brivavio.system_correlation.sdk.Constants
import com.brivavio.system_correlation.sdk.bean.AIDLInfoBean

interface IState {

    fun getInterface(): IInterface?

    fun getConnectState(): Int = Constants.connectState.value?.state ?: Constants.DISCONNECT

    fun observe(owner: LifecycleOwner?, observer: Observer<AIDLInfoBean>) {
        // A null owner registers for the life of the process, so the caller must later pass the
        // same observer to removeObserve.
        if (owner == null) Constants.connectState.observeForever(observer)
        else Constants.connectState.observe(owner, observer)
    }

    fun removeObserve(observer: Observer<AIDLInfoBean>) {
        Constants.connectState.removeObserver(observer)
    }

    fun removeObserves(owner: LifecycleOwner) {
        Constants.connectState.removeObservers(owner)
    }
}
