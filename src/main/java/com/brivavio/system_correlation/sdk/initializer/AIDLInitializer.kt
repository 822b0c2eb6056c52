/*
 * Runs at app startup through androidx.startup, starting and binding a service found by action and
 * package, and reports each connection change through Constants.connectState. A connected binder
 * gets a death recipient; when the remote process dies, the recipient unlinks, posts CONNECTING
 * and rebinds using the stored context, while an ordinary disconnect posts DISCONNECT. create must
 * run first because it sets the context the reconnect uses.
 */
package com.brivavio.system_correlation.sdk.initializer

import aidl.IManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.startup.Initializer
import com.brivavio.system_correlation.sdk.Constants.CONNECTED
import com.brivavio.system_correlation.sdk.Constants.CONNECTING
import com.brivavio.system_correlation.sdk.Constants.DISCONNECT
import com.brivavio.system_correlation.sdk.Constants.connectState
import com.brivavio.system_correlation.sdk.bean.AIDLInfoBean

class AIDLInitializer : Initializer<Unit> {

    lateinit var context: Context
    val intent =
        Intent("brivavio.pda.service").apply { setPackage("com.brivavio.system_correlation") }

    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // If asInterface returns null for a null binder, no state is posted and no death
            // recipient is linked.
            val asInterface = IManager.Stub.asInterface(service)
            asInterface?.let {
                connectState.postValue(AIDLInfoBean(CONNECTED, asInterface))
                service?.linkToDeath(mDeathRecipient, 0)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            val asBinder = connectState.value?.rootInterface?.asBinder()
            asBinder?.unlinkToDeath(mDeathRecipient, 0)
            connectState.postValue(AIDLInfoBean(DISCONNECT, null))
        }

    }

    private val mDeathRecipient: IBinder.DeathRecipient = object : IBinder.DeathRecipient {
        override fun binderDied() {
            connectState.value?.rootInterface?.asBinder()?.unlinkToDeath(this, 0)
            connectState.postValue(AIDLInfoBean(CONNECTING, null))
            //进行重连
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    override fun create(context: Context) {
        this.context = context
        // Starting the service as well as binding it keeps the service running after unbind.
        context.startService(intent)
        connectState.postValue(AIDLInfoBean(CONNECTING, null))
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }


    /**
     * No other initializers need to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

}
