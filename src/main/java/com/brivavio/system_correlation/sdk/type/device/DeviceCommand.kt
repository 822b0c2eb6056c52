/*
 * Lists device actions, each tagged with the Kotlin class of the value it expects, such as Long
 * for setting the time and Boolean for shutdown or reboot.
 */
package com.brivavio.system_correlation.sdk.type.device

import kotlin.reflect.KClassifier

enum class DeviceCommand(type: KClassifier) {
    SETTING_KEY_HOME_ENABLE(Boolean::class),
    SETTING_KEY_BACK_ENABLE(Boolean::class),
    SETTING_KEY_MENU_ENABLE(Boolean::class),
    SETTING_DROP_DOWN_ENABLE(Boolean::class),

    APK_INSTALL(String::class), //应用安装
    APK_UNINSTALL(String::class), //应用卸载

    DEVICE_TIME(Long::class), //设置设备时间
    SHUTDOWN(Boolean::class),  //关机/重启
    DEVICE_SN(String::class),
    DEVICE_MODEL(String::class),
    DEVICE_SYSTEM_VERSION(String::class)
}
