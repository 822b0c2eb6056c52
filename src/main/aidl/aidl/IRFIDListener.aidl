package aidl;

import com.brivavio.rfid.EPCWrapper;

interface IRFIDListener {
    void onRFIDResult(boolean result, in List<EPCWrapper> epc);
}
