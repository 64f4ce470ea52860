/*
 * Stand-in for RxLife's ObservableLife: subscribe(observer) sends the request on a background
 * thread, parses the JSON answer with Gson and calls the observer back on the main thread, unless
 * its scope has ended.
 */
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observer;

import java.io.IOException;

import rxhttp.wrapper.param.RxHttp;

public class ObservableLife<T> {
    private final RxHttp request;
    private final Class<T> type;
    private RxLife scope;

    public ObservableLife(RxHttp request, Class<T> type) {
        this.request = request;
        this.type = type;
    }

    public ObservableLife<T> to(RxLife scope) {
        this.scope = scope;
        return this;
    }

    public void subscribe(Observer<? super T> observer) {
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
