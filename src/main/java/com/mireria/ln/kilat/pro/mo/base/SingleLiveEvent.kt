/*
 * LiveData variant that delivers each set value at most once. setValue raises a pending flag, and
 * the observer wrapper passes a value on only if it can clear that flag.
 */
package com.mireria.ln.kilat.pro.mo.base

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

open class SingleLiveEvent<T>:MutableLiveData<T>(){

    @JvmField
    val mPending:AtomicBoolean = AtomicBoolean(false)

    override fun observe(owner:LifecycleOwner, observer:Observer<in T>){
        if(hasActiveObservers()){
            Log.w("SingleLiveEvent","Multiple observers registered but only one will be notified of changes.")
        }
        // After a rotation, an observer that returns sees pending as false and skips the stale
        // value; with several observers, compareAndSet lets only the first one through.
        super.observe(owner,Observer<T> { t ->
            if (mPending.compareAndSet(true,false)){
                observer.onChanged(t)
            }
        })
    }

    /**
     * Raises pending before delivery so the wrapper sees the new value; postValue also ends up
     * here on the main thread.
     */
    override fun setValue(t:T?){
        mPending.set(true)
        super.setValue(t)
    }
    @MainThread
    fun call(){
        value = null
    }

    companion object
}
