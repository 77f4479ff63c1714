/*
 * Binds the fragment's already-created root view as ActivityLtGroupBinding; requireView throws if
 * called before the fragment has a view.
 */
package com.eldalin.renren.main.fragment

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.eldalin.renren.databinding.ActivityLtGroupBinding

class FragmentLtGroupBinder : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        return ActivityLtGroupBinding.bind(fragment.requireView())
    }
}
