/*
 * Shows a placeholder page reading "暂未开放", or "系统正在维护" when its category argument is -1, and shows
 * a banner ad once lazyLoad runs. The category lives only in the arguments Bundle, so create the
 * fragment through newInstance or the Int constructor.
 */
package com.eldalin.renren.main.mine

import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.blued.android.module.common.extensions.DialogFragmentViewBindingProperty
import com.blued.android.module.common.extensions.FragmentViewBindingProperty
import com.eldalin.renren.R
import com.eldalin.renren.databinding.FragmentDataNoBinding
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.utils.kt.ad.SigmobBanner
import com.eldalin.renren.vm.MineVM
import com.eldalin.renren.vm.vo.ConfigBean
import com.eldalin.renren.vm.vo.ConfigManager

class BaseNoDataKtFragment() : BaseUiFragment<MineVM?>() {
    private  val vb:FragmentDataNoBinding by  if (this is DialogFragment) DialogFragmentViewBindingProperty<FragmentDataNoBinding> { FragmentDataNoBinding.bind(requireView()) } else FragmentViewBindingProperty<FragmentDataNoBinding> { FragmentDataNoBinding.bind(requireView()) }
    /**
     * requireArguments() throws for an instance made with the no-arg constructor and never given
     * arguments; a Bundle without the key yields 0.
     */
    private val category: Int get() = requireArguments().getInt("category")

    /**
     * Only this constructor and newInstance set category. It is kept in the arguments, which a
     * fragment the system recreates with the no-arg constructor gets back.
     */
    constructor(categoryData: Int) : this() {
        arguments = Bundle().apply { putInt("category", categoryData) }
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        vb?.tvHit?.text = "暂未开放"

        // Example: newInstance(-1) replaces the default text with the maintenance message, while
        // any other value, 0 included, keeps "暂未开放".
        if (category == -1) vb?.tvHit?.text = "系统正在维护"
    }

    /**
     * The banner is shown from lazyLoad, not onInitView, so it appears only when the base class
     * triggers the lazy load.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        //显示广告
        showAd()
    }
    override fun getLayoutResId(): Int {
        return R.layout.fragment_data_no
    }
    override fun initViewObservable() {}


    /**
     * 显示广告
     */
    private fun showAd(){
        val config:ConfigBean = ConfigManager.getInstance().config
        // Shown only when sigmob_banner equals 1, attached to the current activity and root view.
        if (config.sigmob_banner == 1) SigmobBanner(activity,view).show()
    }
    companion object {
        /**
         * Passes category into the arguments through the Int constructor, so it survives
         * recreation.
         */
        fun newInstance(category: Int): BaseNoDataKtFragment {
            return BaseNoDataKtFragment(category)
        }
    }
}
