package aidl;

interface IManager {
    IBinder getDeviceManager();

    IBinder getCameraScanManager();

    IBinder getRFIDManager();
}
