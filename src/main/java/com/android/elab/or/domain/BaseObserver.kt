/*
 * A base RxJava observer that turns each TResponse into a call to onSuccess or onFailure;
 * subclasses override these, and both do nothing by default. A status code equal to
 * LiveDataEvent.SUCCESS passes data, which may be null, to onSuccess, and any other code goes to
 * onFailure with the status message.
 */
package com.android.elab.or.domain

import com.android.elab.or.vm.LiveDataEvent
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.lang.reflect.UndeclaredThrowableException

abstract class BaseObserver<T> : Observer<TResponse<T>> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: TResponse<T>) {
        when {
            t.statusCode.equals(LiveDataEvent.SUCCESS) -> {
                onSuccess(t.data)
            }
            else -> {
                onFailure(t.statusCode, t.statusMessage)
            }
        }
    }

    override fun onError(e: Throwable) {
        // Stream errors are reported under a fixed code of "404" with the exception's message, or
        // an empty string if there is none.
        onFailure("404", getMessage(e) ?: "")
    }

    fun getMessage(e: Throwable): String? {
        var message = e.message
        // A proxy that throws a checked exception wraps it in UndeclaredThrowableException, so the
        // inner cause's message is used instead.
        if (e is UndeclaredThrowableException) {
            message = e.undeclaredThrowable?.message
        }
        return message
    }

    override fun onComplete() {}

    open fun onSuccess(data: T?) {

    }

    open fun onFailure(errorCode: String, errorMsg: String) {

    }
}
