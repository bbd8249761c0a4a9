/*
 * Adapts RxHelper.applyResult into a reusable FlowableTransformer, so a BaseBean stream can be
 * unwrapped into its data through compose().
 */
package com.lanravio.common.net;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import org.reactivestreams.Publisher;

public final class BaseBeanResultTransformer<T> implements FlowableTransformer<BaseBean<T>, T> {

    @Override
    public Publisher<T> apply(Flowable<BaseBean<T>> upstream) {
        return RxHelper.applyResult(upstream);
    }
}
