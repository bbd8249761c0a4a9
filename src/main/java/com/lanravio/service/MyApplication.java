package com.lanravio.service;

import android.app.Application;

import app.support.AppContextHolder;
import app.support2.DirectoryUtils;
import app.tracking.AnalyticsInitializer;
import com.tencent.mmkv.MMKV;

/**
 * The application: keeps the application context for the code that reads it from anywhere and
 * starts the app-wide helpers. The static fields are support contacts and switches that the
 * screens read.
 */
public class MyApplication extends Application {
    public static String supportWhatsapp = "";
    public static String supportIns = "";
    public static String walletPackageName = "";
    public static boolean usePaypal;
    public static boolean hasGuideFree;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.INSTANCE.setAppContext(this);
        MMKV.initialize(this);
        DirectoryUtils.INSTANCE.init(this);
        AnalyticsInitializer.INSTANCE.initialize(this);
    }
}
