/*
 * Base Android view model that runs coroutines in viewModelScope with shared error handling. It
 * asks the UI layer to navigate, finish, go back or show loading by posting to single-shot
 * LiveData events. Those events live in a UIChangeLiveData that getUC() creates on first call, so
 * a view must call getUC() and observe its fields; until then uc is null and every request method
 * does nothing. Navigation requests travel as maps keyed by ParameterField constants, so observers
 * must read the same keys. The lifecycle callbacks are empty hooks for subclasses.
 */
package com.mireria.ln.kilat.pro.mo.base

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireria.ln.kilat.pro.mo.net.ExceptionUtil
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.HashMap

open class BaseViewModel(application: Application) : AndroidViewModel(application),
    IBaseViewModel{

    /**
     * Null until getUC() runs; every helper below uses safe calls, so events posted before that
     * are dropped.
     */
    var uc:UIChangeLiveData? = null
    /**
     * Handed to ExceptionUtil.catchException whenever a coroutine started through launch fails;
     * empty until setPostUrl is called.
     */
    var postUrl:String = ""
        private set

    /**
     * Sets the label that a failed launch reports with its error.
     */
    fun setPostUrl(url: String) {
        postUrl = url
    }


    /**
     * Shorthand for the full launch with a no-op error callback and a no-op completion callback.
     */
    fun ViewModel.launch(block:suspend CoroutineScope.() -> Unit) = launch(block, {})

   //  * Launches a coroutine with a View Model scope.
    fun ViewModel.launch(block:suspend CoroutineScope.() -> Unit,
                                 onError:(Throwable) -> Unit = {},
                                 onComplete:() -> Unit = {}):Unit{

        // Uncaught exceptions from block end up here. The handler logs them, runs onError, posts
        // showLoading(false) to hide any spinner, then passes the error and postUrl to
        // ExceptionUtil. Cancellation never reaches a CoroutineExceptionHandler, so onError does
        // not run for it.
        val globalCoroutineExceptionHandler  = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler{

            override fun handleException(context: CoroutineContext, throwable: Throwable) {
                XLogUtils.e("GlobalError:throwable: ${throwable}")
                onError(throwable)
                showLoading(false)
                ExceptionUtil.catchException(throwable, postUrl)
            }
        }

        // viewModelScope cancels this coroutine when the view model is cleared.
        viewModelScope.launch (globalCoroutineExceptionHandler){
            // The finally block runs onComplete on success, failure and cancellation alike; on
            // failure it runs before the handler, so onComplete comes before onError.
            try {
                block()
            }finally {
                onComplete()
            }

        }
    }

    /**
     * Lifecycle hooks are left empty so that subclasses override only what they need.
     */
    override fun onAny(owner: LifecycleOwner?, event: Lifecycle.Event?) {

    }




    override fun onCreate() {
    }

    override fun onStart() {
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onStop() {

    }

    override fun onDestroy() {
    }



    fun startActivity(clz:Class<out Activity>){
        startActivity(clz,null)
    }

    /**
     * Passes a null bundle along with the given request code.
     */
    fun startActivity(clz:Class<out Activity>,code:Int){
        startActivity(clz,null,code)
    }

    /**
     * Uses ParameterField.MY_REQ as the request code when none is given.
     */
    fun startActivity(clz:Class<out Activity>,bundle:Bundle?){
        startActivity(clz,bundle,ParameterField.MY_REQ)
    }

    /**
     * Posts the Intent itself rather than a map, so the startActivityByIntent observer receives an
     * Intent.
     */
    fun startActivity(intent:Intent) {
        uc?.startActivityByIntent?.postValue(intent)
    }

    /**
     * 跳转页面
     * @param clz 所跳转的目的Activity类
     * @param intent 跳转所携带的Intent
     */
    fun startActivity(clz:Class<out Activity>,intent:Intent,code: Int){
        // The map carries the CLASS, INTENT and REQUEST keys; the startActivityWithIntent observer
        // must cast each value back.
        val params:MutableMap<String?,Any?>? = HashMap(3)
        params?.put(ParameterField.CLASS,clz)
        params?.put(ParameterField.INTENT,intent)
        params?.put(ParameterField.REQUEST,code)
        uc?.startActivityWithIntent?.postValue(params)
    }

    /**
     * 跳转页面
     * @param clz 所跳转的目的Activity类
     * @param bundle 跳转所携带的信息
     */
    fun startActivity(clz:Class<out Activity>,bundle: Bundle?,requestCode: Int){
        // Same shape as the map above, but with BUNDLE in place of INTENT; a null bundle is stored
        // as a null value.
        val params:MutableMap<String?,Any?>? = HashMap(3)
        params?.put(ParameterField.CLASS,clz)
        params?.put(ParameterField.REQUEST,requestCode)
        params?.put(ParameterField.BUNDLE,bundle)
        uc?.startActivityEvent?.postValue(params)
    }

    /**
     * 跳转页面
     * @param clz 所跳转的目的Activity类
     * @param bundle 跳转所携带的信息
     */
    fun startActivityForFragment(clz:Class<out Activity>,bundle:Bundle,requestCode: Int){
        // Same map as startActivity builds, posted on a separate event so that a fragment host can
        // handle it differently.
        val params:MutableMap<String?,Any?>? = HashMap(3)
        params?.put(ParameterField.CLASS,clz)
        params?.put(ParameterField.REQUEST,requestCode)
        params?.put(ParameterField.BUNDLE,bundle)
        uc?.startActivityForFragment?.postValue(params)
    }

    /**
     * 关闭界面
     */
    fun finish() {
        // finishEvent, resultFragment and onBackPressedEvent carry null, because only the arrival
        // of the event matters.
        uc?.finishEvent?.postValue(null)
    }

    /**
     * fragment 返回结果
     */
    fun finishFragmentResult(){
        uc?.resultFragment?.postValue(null)
    }

    /**
     * 返回上一层
     */
    fun onBackPressed(){
        uc?.onBackPressedEvent?.postValue(null)
    }

    /**
     * 显示加载动画
     */
    fun showLoading(loading:Boolean){
        // postValue may be called from any thread; LiveData delivers on the main thread and keeps
        // only the latest value if several are posted first.
        uc?.showLoading?.postValue(loading)
    }

    /**
     * Lazily creates the shared event holder; repeated calls return the same instance.
     */
    fun getUC():UIChangeLiveData? {
        if (null == uc) uc = UIChangeLiveData()
        return uc
    }

    /**
     *  内部类用户管理发送请求跳转到Activity
     */
    companion object {

        /**
         * Holds one SingleLiveEvent per UI request. Each getter creates its event on first read
         * and stores it in the backing field, so reads never return null and all later reads share
         * one instance.
         */
        class UIChangeLiveData: SingleLiveEvent<Any?>(){
            var startActivityByIntent:SingleLiveEvent<Any?>? = null
                get() {
                    field =
                        createLiveData(
                            field
                        )
                    return field
                }
            @get:JvmName("onError")
            var onError: SingleLiveEvent<Any?>? = null
                get() {
                    field =
                        createLiveData(
                            field
                        )
                    return field
                }

            var startActivityWithIntent:SingleLiveEvent<Any?>? = null

                get() {
                    field = createLiveData(field)
                    return field
                }
            @get:JvmName("showLoading")
            var showLoading:SingleLiveEvent<Any?>? = null

                get() {
                    field = createLiveData(field)
                    return field
                }
            var resultFragment:SingleLiveEvent<Any?>? = null

                get() {
                    field = createLiveData(field)
                    return field
                }
            var startActivityForFragment:SingleLiveEvent<Any?>? = null

                get() {
                    field = createLiveData(field)
                    return field
                }
            var finishResult:SingleLiveEvent<Any?>? = null

                get() {
                    field = createLiveData(field)
                    return field
                }
            var startActivityEvent:SingleLiveEvent<Any?>? = null

                get() {
                    field = createLiveData(field)
                    return field
                }
            var setResultEvent:SingleLiveEvent<Any?>? = null

                get() {
                    field = createLiveData(field)
                    return field
                }
            var finishEvent:SingleLiveEvent<Any?>? = null

                get() {
                    field = createLiveData(field)
                    return field
                }
            var onBackPressedEvent:SingleLiveEvent<Any?>? = null

                get() {
                    field = createLiveData(field)
                    return field
                }

            /**
             * Returns the given event, or a new one when it is null.
             */
            fun  createLiveData(liveData:SingleLiveEvent<Any?>?):SingleLiveEvent<Any?>?{
                return if (null==liveData) SingleLiveEvent() else liveData
            }
            /**
             * Only delegates, so the single-delivery wrapper of SingleLiveEvent still applies.
             */
            override fun observe(owner: LifecycleOwner, observer: Observer<in Any?>) {
                super.observe(owner, observer)
            }
        }

        /**
         * Map keys shared between the request methods above and the observers that unpack them.
         */
        object ParameterField{
            const val CLASS:String = "CLASS"
            const val INTENT:String = "INTENT"
            const val REQUEST:String = "REQUEST"
            /**
             * Default request code used by startActivity(clz, bundle).
             */
            const val MY_REQ:Int = 0x01
            const val BUNDLE:String = "BUNDLE"
        }
    }

    /**
     * Resolves strings through the Application context, so no Activity reference is held.
     */
    fun getString(@StringRes resId:Int):String{
        return getApplication<Application>().getString(resId)
    }

    /**
     * 处理startActivityForRes的结果, 子类可选择重写此方法
     */
    open fun onActivityResult(requestCode:Int, resultCode:Int, data:Intent?){

    }
}
