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

import kotlin.properties.Delegates

class BaseNoDataKtFragment() : BaseUiFragment<MineVM?>() {
    private  val vb:FragmentDataNoBinding by  if (this is DialogFragment) DialogFragmentViewBindingProperty<FragmentDataNoBinding> { FragmentDataNoBinding.bind(requireView()) } else FragmentViewBindingProperty<FragmentDataNoBinding> { FragmentDataNoBinding.bind(requireView()) }
    private var category: Int by Delegates.notNull()

    /**
     * Only this constructor and newInstance set category. Reading it after the no-arg constructor
     * throws IllegalStateException from Delegates.notNull.
     */
    constructor(categoryData: Int) : this() {
        category = categoryData
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        vb?.tvHit?.text = "暂未开放"

        // Only -1 switches to the maintenance message. Any other value keeps the default text.
        if (category == -1) vb?.tvHit?.text = "系统正在维护"
    }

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
        // The banner appears only when sigmob_banner is 1. It is called from lazyLoad, not
        // onInitView.
        if (config.sigmob_banner == 1) SigmobBanner(activity,view).show()
    }
    companion object {
        fun newInstance(category: Int): BaseNoDataKtFragment {
            return BaseNoDataKtFragment(category)
        }
    }
}
