/*
 * Holds setting key strings for the hardware keys, the pull-down bar and the virtual keys, plus
 * the operation names that select silent install or uninstall.
 */
package com.brivavio.system_correlation.sdk.type.device

object DeviceConstants {

    const val APK_INSTALL_KEY = "APK_INSTALL_KEY"

    const val SETTING_KEY_HOME_ENABLE = "key_home"
    const val SETTING_KEY_BACK_ENABLE = "key_back"
    const val SETTING_KEY_MENU_ENABLE = "key_menu"
    const val SETTING_DROP_DOWN_ENABLE = "drop_down"
    const val SETTING_VIRTURAL_KEY_1 = "vkey1_disabled"
    const val SETTING_VIRTURAL_KEY_2 = "vkey2_disabled"
    const val SETTING_VIRTURAL_KEY_3 = "vkey3_disabled"

    /**
     * 静默安装部分:  options 可能是 install 亦或者 uninstall
     */
    const val INSTALL = "install"
    const val UNINSTALL = "uninstall"
}
