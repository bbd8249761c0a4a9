/*
 * Wraps RxHelper.applyMain as a FlowableTransformer: upstream work subscribes on the scheduler
 * given to the constructor, and items arrive on the Android main thread.
 */
package com.lanravio.common.net;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Scheduler;

import org.reactivestreams.Publisher;

public final class MainSchedulerTransformer<T> implements FlowableTransformer<T, T> {
    public final Scheduler scheduler;

    public MainSchedulerTransformer(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        return RxHelper.applyMain(scheduler, upstream);
    }
}
