/*
 * Base view model: subclasses post LiveDataEvent values on mEventHub, and ResultAction offers
 * no-op callbacks.
 */
package com.android.elab.or.vm

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {

    open class ResultAction<T> {
        open fun onSuccess(result: T) {}
        open fun onFailure(error: String) {}
    }

    var mEventHub = SingleLiveEvent<LiveDataEvent>()

    open fun getEventHub(): SingleLiveEvent<LiveDataEvent> {
        return mEventHub
    }
}
