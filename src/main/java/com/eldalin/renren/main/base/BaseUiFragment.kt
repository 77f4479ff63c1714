package com.eldalin.renren.main.base

import com.mireria.ln.kilat.pro.mo.base.BaseFragment
import com.mireria.ln.kilat.pro.mo.base.BaseViewModel

/**
 * Base of the app's fragment screens: BaseFragment of the base module, whose view model class is
 * read from the first type argument of the screen's superclass. A nullable argument such as
 * BaseUiFragment<MineVM?> gives the same non-null vm.
 */
abstract class BaseUiFragment<VM : BaseViewModel?> : BaseFragment<VM & Any>()
