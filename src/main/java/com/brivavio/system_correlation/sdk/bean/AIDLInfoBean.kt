/*
 * Pairs a connection state code with the bound interface, null unless connected.
 */
package com.brivavio.system_correlation.sdk.bean

import aidl.IManager
import com.brivavio.system_correlation.sdk.Constants.ConnectState

data class AIDLInfoBean(@ConnectState val state: Int, val rootInterface: IManager?)
