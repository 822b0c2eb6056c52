package aidl;

import aidl.ISettingListener;
import android.graphics.Bitmap;

interface ICameraScan {
    boolean initKey(String key);

    boolean init(String type, int width, int height);

    void initSync(String type, int width, int height, ISettingListener listener);

    String decode(in byte[] bytes);

    Bitmap encode(String contents, String format, int width, int height, in Bitmap logo);

    Bitmap encode2(String contents, String format, int width, int height, String logoPath);

    Bitmap addLogo(in Bitmap src, in Bitmap logo);
}
