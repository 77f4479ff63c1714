/*
 * Binds ActivityLtGroupBinding to the fragment's view. That view must already exist, or
 * requireView throws.
 */
package com.eldalin.renren.main.fragment

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.eldalin.renren.databinding.ActivityLtGroupBinding

class LtGroupBindingFactory2 : Function1<Fragment, ViewBinding> {

    override fun invoke(fragment: Fragment): ViewBinding {
        return ActivityLtGroupBinding.bind(fragment.requireView())
    }

}
