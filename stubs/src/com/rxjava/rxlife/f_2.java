/*
 * Stand-in for the request library's call: a(observer) sends the request on a background thread,
 * parses the JSON answer with Gson and calls the observer back on the main thread, unless its
 * scope has ended.
 */
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observer;

import java.io.IOException;

import l.f.i.r;

public class f_2<T> {
    private final r request;
    private final Class<T> type;
    private h_2 scope;

    public f_2(r request, Class<T> type) {
        this.request = request;
        this.type = type;
    }

    public f_2<T> g(h_2 scope) {
        this.scope = scope;
        return this;
    }

    public void a(Observer<? super T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                T body = new Gson().fromJson(request.post(), type);
                if (body == null) {
                    throw new IOException("empty answer");
                }
                main.post(() -> {
                    if (scope.isAlive()) {
                        observer.onNext(body);
                        observer.onComplete();
                    }
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (scope.isAlive()) {
                        observer.onError(e);
                    }
                });
            }
        }).start();
    }
}
