package aidl;

interface ISettingListener {
    void onSettingResult(boolean result);
}
