/*
 * Base fragment that builds a view model from the subclass's generic argument, then turns that
 * view model's UI-change events into actions on the host activity. onCreateView creates and
 * lifecycle-binds the view model before inflating. onViewCreated then registers observers, calls
 * onInitView and then initViewObservable. The first onResume runs lazyLoad once.
 */
package com.mireria.ln.kilat.pro.mo.base

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mireria.ln.kilat.pro.mo.utils.DialogUtils
import com.google.gson.Gson
import com.lxj.xpopup.impl.LoadingPopupView
import java.lang.reflect.ParameterizedType
import kotlin.LazyThreadSafetyMode
import me.reezy.cosmo.systembars.statusBar

abstract class BaseFragment<VM : BaseViewModel> : Fragment(), IBaseView {
    lateinit var vm: VM
    var gson = Gson()
    /**
     * Created only when first shown or dismissed, and without locking, so it is meant for the main
     * thread.
     */
    val loading: LoadingPopupView by lazy(LazyThreadSafetyMode.NONE) { DialogUtils.createProgressDialog(activity) }
    //界面是否第一次加载
    private var isFirstLoad = true

    @LayoutRes
    abstract fun getLayoutResId(): Int
    /**
     * Called from the first onResume of this fragment instance only.
     */
    open fun lazyLoad() {}
    open fun initViewObservable() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run before onViewCreated, which reads the lateinit vm to register observers.
        initViewModel()
        return inflater.inflate(getLayoutResId(), null)
    }

    override fun onResume() {
        super.onResume()
        // The flag lives on the instance, so a rebuilt view on the same instance does not trigger
        // lazyLoad again.
        if (isFirstLoad) {
            isFirstLoad = false
            lazyLoad()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBar().overlay(false).color(Color.WHITE).light(true)
        registerUIChangeLiveDataCallBack()
        onInitView(savedInstanceState)
        initViewObservable()
    }

    fun registerUIChangeLiveDataCallBack() {
        // Observers are bound to viewLifecycleOwner, so they are dropped with the view and added
        // again on the next onViewCreated.
        vm.getUC()?.startActivityEvent?.observe(viewLifecycleOwner, Observer { params ->
            (params as Map<*, *>?)?.let {
                val clazz = it["CLASS"] as Class<*>?
                val intent = Intent(activity, clazz)
                val bundle = it["BUNDLE"]
                if (bundle is Bundle) {
                    intent.putExtras(bundle)
                }
                // The map needs an Int under REQUEST, or this cast throws.
                startActivityForResult(intent, it["REQUEST"] as Int)
            }
        })

        vm.getUC()?.finishResult?.observe(viewLifecycleOwner, Observer {
            it?.let {
                // The result code is set before finish so the caller receives it.
                activity?.setResult(it as Int)
                activity?.finish()
            }
        })
        vm.getUC()?.finishEvent?.observe(viewLifecycleOwner, Observer {
            activity?.finish()
        })
        vm.getUC()?.onBackPressedEvent?.observe(viewLifecycleOwner, Observer {
            activity?.onBackPressed()
        })
        vm.getUC()?.setResultEvent?.observe(viewLifecycleOwner, Observer {
            (it as Map<String, String?>?)?.let { params ->
                val intent = Intent()
                params.apply {
                    // Each entry becomes a String extra, and the result code is always RESULT_OK.
                    params.keys.forEach { key ->
                        intent.putExtra(key, params[key])
                    }
                }
                activity?.setResult(Activity.RESULT_OK, intent)
            }
        })
        vm.getUC()?.showLoading?.observe(viewLifecycleOwner, Observer {
            it?.let { isShow ->
                when (isShow) {
                    true -> loading.show()
                    false -> loading.dismiss()
                }
            }
        })
        vm.getUC()?.onError?.observe(viewLifecycleOwner, Observer {
            onError()
        })
        vm.getUC()?.startActivityByIntent?.observe(viewLifecycleOwner, Observer {
            it?.let {
                activity?.startActivity(it as Intent)
            }
        })
    }

    fun initViewModel() {
        // For Foo : BaseFragment<FooViewModel>, argument 0 is FooViewModel. A subclass of Foo sees
        // a non-parameterized superclass and falls back to BaseViewModel.
        val type = javaClass.genericSuperclass
        val modelClass: Class<BaseViewModel>
        modelClass = if (type is ParameterizedType) {
            type.actualTypeArguments[0] as Class<BaseViewModel>
        } else {
            //如果没有指定泛型参数，则默认使用BaseViewModel
            BaseViewModel::class.java
        }
        vm = createViewModel(this, modelClass) as VM
        // Lets the view model receive this fragment's lifecycle events.
        lifecycle.addObserver(vm)
    }

    open fun <T : ViewModel> createViewModel(fragment: Fragment, cls: Class<T>): T {
        // Scoped to the fragment, so the same instance returns across configuration changes.
        // Subclasses may override this to use another owner or factory.
        return ViewModelProvider(fragment).get(cls)
    }

    //错误回调
    fun onError() {}

    companion object
}
