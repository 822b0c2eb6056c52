package aidl;

interface IDevice {
    String getPdaModel();

    boolean dropDownEnable(boolean isEnable);

    boolean homeKeyEnable(boolean isEnable);

    boolean backKeyEnable(boolean isEnable);

    boolean menuKeyEnable(boolean isEnable);

    boolean shutDownDevice(boolean isReboot);

    boolean setSystemTime(long timeMillis);

    boolean installApk(String filePath);

    boolean unInstallApk(String packageName);
}
