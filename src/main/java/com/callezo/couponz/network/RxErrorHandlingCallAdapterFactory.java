/*
 * Retrofit call-adapter factory that delegates to the standard RxJava 2 factory and then rewrites
 * errors. For each service method, get() obtains the standard adapter and wraps it together with
 * the NetException given at creation. When a call runs, adapt() lets the standard adapter build
 * the stream and, on error, emits whatever the NetException maps the throwable to, so subscribers
 * see AppException values instead of raw HTTP or socket errors.
 */
package com.callezo.couponz.network;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {
    private RxJava2CallAdapterFactory original;
    private NetException netException;

    public RxErrorHandlingCallAdapterFactory(NetException netException) {
        original = RxJava2CallAdapterFactory.create();
        this.netException = netException;
    }

    public static CallAdapter.Factory create(NetException netException) {
        return new RxErrorHandlingCallAdapterFactory(netException);
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return new RxCallAdapterWrapper<>(retrofit, original.get(returnType, annotations, retrofit),
                netException);
    }

    private class RxCallAdapterWrapper<R> implements CallAdapter<R, Observable<R>> {
        private Retrofit retrofit;
        private final CallAdapter<R, ?> wrappedCallAdapter;
        private NetException netException;

        public RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<R, ?> wrapped) {
            this.retrofit = retrofit;
            this.wrappedCallAdapter = wrapped;
        }

        public RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<R, ?> wrapped,
                                    NetException netException) {
            this.retrofit = retrofit;
            this.wrappedCallAdapter = wrapped;
            this.netException = netException;
        }

        @Override
        public Type responseType() {
            // Delegated so Gson converts bodies to the same type the standard RxJava adapter
            // expects.
            return wrappedCallAdapter.responseType();
        }

        @SuppressWarnings("unchecked")
        @Override
        public Observable<R> adapt(Call<R> call) {
            // Service methods must return Observable, since the delegate's result is cast to one;
            // successful items pass through unchanged while any error is replaced by the mapped
            // exception.
            return ((Observable<R>) wrappedCallAdapter.adapt(call)).onErrorResumeNext(
                    (Function<Throwable, ObservableSource<? extends R>>) throwable ->
                            Observable.error(netException.exception(throwable)));
        }
    }
}
