package com.lanravio.service;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import app.support.AppContextHolder;
import app.support2.DirectoryUtils;
import app.tracking.AnalyticsInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.lanravio.service.service.FollowTaskNotifyWorker;
import com.lanravio.service.service.SkipNotifyWorker;
import com.tencent.mmkv.MMKV;

/**
 * The application: keeps the application context for the code that reads it from anywhere and
 * starts the app-wide helpers. The static fields are support contacts and switches that the
 * screens read.
 */
public class MyApplication extends Application implements Configuration.Provider {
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
        // Fresco keeps and transcodes images in Java memory: its native libraries don't load on the JVM.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build());
        // The reminder notifications, once a day; KEEP leaves a schedule already made as it is.
        WorkManager workManager = WorkManager.getInstance(this);
        workManager.enqueueUniquePeriodicWork("FollowTaskNotifyWorker", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(FollowTaskNotifyWorker.class, 1, TimeUnit.DAYS)
                        .setInitialDelay(1, TimeUnit.DAYS).build());
        workManager.enqueueUniquePeriodicWork("SkipNotifyWorker", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(SkipNotifyWorker.class, 1, TimeUnit.DAYS)
                        .setInitialDelay(1, TimeUnit.DAYS).build());
    }

    /** WorkManager starts on its first use with this (default) configuration. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
