package com.lanravio.service.data;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lanravio.common.net.Observer;

import org.robolectric.Shadows;

import java.util.function.Consumer;
import java.util.function.Supplier;

import io.reactivex.disposables.Disposable;

/** The tests' wait for the backend stand-in's answers. */
public final class Calls {
    private Calls() {
    }

    /** Makes a call and waits for its Observer: what OnSuccess got, or the message OnFail got. */
    public static <T> Object call(Consumer<Observer<T>> request) {
        Object[] result = new Object[1];
        request.accept(new Observer<T>() {
            @Override
            public void OnSuccess(T t) {
                result[0] = t;
            }

            @Override
            public void OnFail(String s) {
                result[0] = s;
            }

            @Override
            public void OnCompleted() {
            }

            @Override
            public void OnDisposable(Disposable d) {
            }
        });
        return await(() -> result[0]);
    }

    public static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 10_000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer", value.get() != null);
        return value.get();
    }
}
