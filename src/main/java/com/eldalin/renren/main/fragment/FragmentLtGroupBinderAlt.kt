/*
 * Wraps the fragment's existing root view in ActivityLtGroupBinding and returns it as a plain
 * ViewBinding, so call it only after the view exists.
 */
package com.eldalin.renren.main.fragment

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.eldalin.renren.databinding.ActivityLtGroupBinding

class FragmentLtGroupBinderAlt : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        return ActivityLtGroupBinding.bind(fragment.requireView())
    }
}
