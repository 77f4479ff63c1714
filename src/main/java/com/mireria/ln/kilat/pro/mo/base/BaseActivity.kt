/*
 * Base for data-bound screens: onCreate inflates the layout through DataBinding, resolves the
 * ViewModel class from the subclass's second type argument and binds it under the BR id from
 * initVariableId. It then observes the ViewModel's uc events, so the ViewModel can start screens,
 * set results, finish or toggle a loading popup. Subclasses do their own setup in onInitView and
 * initViewObservable, and allowBack can block back.
 */
package com.mireria.ln.kilat.pro.mo.base

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mireria.ln.kilat.pro.mo.utils.DialogUtils
import com.lxj.xpopup.impl.LoadingPopupView
import java.lang.reflect.ParameterizedType
import me.reezy.cosmo.systembars.statusBar

abstract class BaseActivity<V : ViewDataBinding, VM : BaseViewModel> :
    AppCompatActivity(), IBaseView {

    lateinit var binding: V
    lateinit var vm: VM

    var viewModelId = 0
    /**
     * Created on first show or dismiss; NONE skips locking, so only the main thread, where these
     * LiveData observers run, should touch it.
     */
    val loading : LoadingPopupView by lazy(LazyThreadSafetyMode.NONE) { DialogUtils.createProgressDialog(this) }

    /**
     * Cached from allowBack() at the start of onCreate; onBackPressed and onKeyDown read this
     * field, not the method.
     */
    var allowBack = true

    abstract fun getLayoutResId(): Int

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    abstract fun initVariableId(): Int

    open fun initViewObservable() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        allowBack = allowBack()
        // Must run before the callback registration below, which reads the lateinit vm and would
        // throw if it were not yet set.
        initViewDataBinding(savedInstanceState)
        //私有的初始化Databinding和ViewModel方法
        registerUIChangeLiveDataCallBack()
        // The default status bar is set before onInitView, so a subclass can set its own there.
        statusBar(this).overlay().color(Color.TRANSPARENT)
        onInitView(savedInstanceState)
        //页面事件监听的方法，一般用于ViewModel层转到View层的事件注册
        initViewObservable()
    }

    open fun allowBack() = true

    /**
     * 注册ViewModel与View的契约UI回调事件
     */
    fun registerUIChangeLiveDataCallBack() {
        //页面跳转事件回调
        (vm.uc?.startActivityWithIntent as SingleLiveEvent<Map<String, Any>?>?)?.observe(
            this,
            Observer { params ->
                params?.let {
                    val activity = this as Activity
                    // The map must carry CLASS, INTENT and REQUEST; a missing or wrongly typed
                    // entry makes these casts throw inside the observer.
                    val clz = params["CLASS"] as Class<*>
                    val intent = params["INTENT"] as Intent
                    intent.setClass(this, clz)
                    activity.startActivityForResult(
                        intent,
                        params["REQUEST"] as Int
                    )
                }
            })
        //跳转
        (vm.uc?.startActivityEvent as SingleLiveEvent<Map<String, Any>?>?)?.observe(
            this,
            Observer { params: Map<String, Any>? ->
                if (params == null) {
                    return@Observer
                }
                val activity = this as Activity
                val clz = params["CLASS"]

                val intent = Intent(this, clz as Class<*>)

                // BUNDLE is optional, unlike CLASS and REQUEST; a value that is not a Bundle is
                // ignored.
                val bundle = params["BUNDLE"]

                if (bundle is Bundle) {
                    intent.putExtras(bundle)
                }
                activity.startActivityForResult(
                    intent,
                    params["REQUEST"] as Int
                )
            })
        //关闭页面
        (vm.uc?.finishResult as SingleLiveEvent<Int?>?)?.observe(this, Observer { aBoolean: Int? ->
            aBoolean?.let {
                val activity: Activity = this@BaseActivity as Activity
                // The emitted Int becomes the result code; a null emission does nothing.
                activity.setResult(it)
                activity.finish()
            }
        })
        //关闭页面
        vm.uc?.finishEvent?.observe(this, Observer { this@BaseActivity.finish() })
        //关闭上一层
        vm.uc?.onBackPressedEvent?.observe(this, Observer { onBackPressed() })
        (vm.uc?.setResultEvent as SingleLiveEvent<Map<String, String>?>?)?.observe(this, Observer { params: Map<String, String>? ->
            params?.let {
                val result = this@BaseActivity as Activity
                val intent = Intent()
                // Each entry becomes a String extra; the result is always RESULT_OK and the
                // activity is not finished here.
                if (params.isNotEmpty()) {
                    for (key in params.keys) {
                        intent.putExtra(key, params[key])
                    }
                }
                result.setResult(Activity.RESULT_OK, intent)
            }
        })
        (vm.uc?.showLoading as SingleLiveEvent<Boolean?>?)?.observe(this, Observer { show: Boolean? ->
            show?.let {
                // true shows the shared popup, false dismisses it, null is ignored.
                if(it) loading.show() else loading.dismiss()
            }
        })
    }

    fun initViewDataBinding(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, getLayoutResId())
        viewModelId = initVariableId()
        // Reads the type arguments the subclass passed to its direct parent: for a class declared
        // as BaseActivity<XBinding, XViewModel>, index 1 is XViewModel. A class whose direct
        // parent is not parameterized, such as a subclass of BaseFmContainerActivity, falls back
        // to BaseViewModel.
        val superClass = javaClass.genericSuperclass
        val modelClass: Class<VM> = if (superClass is ParameterizedType) {
            superClass.actualTypeArguments[1] as Class<VM>
        } else{
            BaseViewModel::class.java as Class<VM>
        }
        vm = createViewModel(this, modelClass) as VM
        //绑定ViewModel
        binding!!.setVariable(viewModelId, vm)
        binding!!.lifecycleOwner = this

        // Lets the ViewModel receive this activity's lifecycle events.
        lifecycle.addObserver(vm!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding!!.unbind()
    }

    /**
     * Scoped to the activity, so the same instance is returned after a configuration change.
     */
    open fun createViewModel(activity: FragmentActivity, cls: Class<out ViewModel>): ViewModel {
        return ViewModelProvider(activity).get(cls)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every activity result on to the ViewModel.
        vm!!.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        if(allowBack)
            super.onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When back is blocked, only the first back key-down is consumed; repeats and other keys
        // go to the default handling.
        return if(!allowBack && keyCode == KeyEvent.KEYCODE_BACK &&  event?.repeatCount == 0 ) {
            return true
        } else super.onKeyDown(keyCode, event)
    }

}
