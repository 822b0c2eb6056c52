package com.brivavio.system_correlation.sdk

import android.content.ComponentName
import android.os.IBinder
import android.os.Looper
import com.brivavio.system_correlation.sdk.bean.AIDLInfoBean
import com.brivavio.system_correlation.sdk.initializer.AIDLInitializer
import io.dcloud.feature.uniapp.bridge.UniJSCallback
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue

/**
 * Makes [service] the answer to the SDK's bind intent, then starts AIDLInitializer as
 * androidx.startup does and runs the main looper. With no service, nothing is bound.
 */
fun connect(service: IBinder?): AIDLInitializer {
    val app = RuntimeEnvironment.getApplication()
    val initializer = AIDLInitializer()
    if (service != null) {
        // This must precede create, which binds at once.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            initializer.intent, ComponentName("com.brivavio.system_correlation", "PdaService"), service
        )
    }
    initializer.create(app)
    // Robolectric posts onServiceConnected to the main looper, so the state changes only here.
    idle()
    return initializer
}

/** The state before any service was bound. */
fun noService() {
    // Constants.connectState is shared by all tests, so this also clears a connection left by an
    // earlier one.
    Constants.connectState.value = AIDLInfoBean(Constants.DISCONNECT, null)
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** A JavaScript function as uni-app hands it in: invoke reaches it once, then it is dropped. */
class JsFunction : UniJSCallback {
    // A thread-safe queue, since inventory results may arrive from another thread.
    val received = LinkedBlockingQueue<Any>()
    private var alive = true

    override fun invoke(data: Any?) {
        invokeAndKeepAlive(data)
        // Later results are ignored, as the host drops the function after invoke.
        alive = false
    }

    override fun invokeAndKeepAlive(data: Any?) {
        // LinkedBlockingQueue throws on null, so null results are skipped here.
        if (alive && data != null) received += data
    }
}
