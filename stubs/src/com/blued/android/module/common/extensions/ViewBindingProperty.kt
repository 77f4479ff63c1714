// Stand-in for the blued common module's view-binding delegates (com.blued.android.module.common.extensions),
// which no registry serves: lazy bindings tied to a fragment's view or a popup's content.
package com.blued.android.module.common.extensions

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.BasePopupView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Makes the binding on first read and keeps it until the lifecycle it belongs to is destroyed. */
abstract class ViewBindingProperty<in R : Any, out T : ViewBinding>(
    private val viewBinder: (R) -> T
) : ReadOnlyProperty<R, T> {
    private var binding: T? = null

    /** The lifecycle the binding lives with, or null when it lives as long as its owner. */
    protected abstract fun lifecycleOf(thisRef: R): Lifecycle?

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        binding?.let { return it }
        val made = viewBinder(thisRef)
        val lifecycle = lifecycleOf(thisRef)
        if (lifecycle == null || lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                // Released after the destroy callbacks, which may still read the binding.
                if (event == Lifecycle.Event.ON_DESTROY) Handler(Looper.getMainLooper()).post { binding = null }
            })
            binding = made
        }
        return made
    }
}

/** The binding of a fragment's view, released when the view is destroyed. */
class FragmentViewBindingProperty<out T : ViewBinding>(viewBinder: (Fragment) -> T) :
    ViewBindingProperty<Fragment, T>(viewBinder) {
    override fun lifecycleOf(thisRef: Fragment): Lifecycle = thisRef.viewLifecycleOwner.lifecycle
}

/**
 * The binding of a dialog fragment's view, released when the view is destroyed. A dialog fragment
 * without a view of its own (content set on its dialog) lives as long as the fragment.
 */
class DialogFragmentViewBindingProperty<out T : ViewBinding>(viewBinder: (DialogFragment) -> T) :
    ViewBindingProperty<Fragment, T>({ viewBinder(it as DialogFragment) }) {
    override fun lifecycleOf(thisRef: Fragment): Lifecycle =
        if (thisRef.view != null) thisRef.viewLifecycleOwner.lifecycle else thisRef.lifecycle
}

/** The binding of a popup's content; it lives as long as the popup. */
class PopViewBindingProperty<out T : ViewBinding>(viewBinder: (BasePopupView) -> T) :
    ViewBindingProperty<BasePopupView, T>(viewBinder) {
    override fun lifecycleOf(thisRef: BasePopupView): Lifecycle? = null
}

/** Binds the fragment's view (or a dialog fragment's) with the layout binding's bind(View). */
fun <T : ViewBinding> Fragment.viewBinding(vbFactory: (View) -> T): ViewBindingProperty<Fragment, T> =
    viewBindingFragment { fragment: Fragment -> vbFactory(fragment.requireView()) }

/** Binds the fragment's view with the given binder. */
fun <T : ViewBinding> Fragment.viewBindingFragment(viewBinder: (Fragment) -> T): ViewBindingProperty<Fragment, T> =
    if (this is DialogFragment) DialogFragmentViewBindingProperty(viewBinder) else FragmentViewBindingProperty(viewBinder)

/** Binds the view that viewProvider gives (the fragment's view) with the layout binding's bind(View). */
fun <T : ViewBinding> Fragment.viewBindingFragment(
    vbFactory: (View) -> T,
    viewProvider: (Fragment) -> View = Fragment::requireView
): ViewBindingProperty<Fragment, T> = viewBindingFragment { fragment: Fragment -> vbFactory(viewProvider(fragment)) }

/** Binds the fragment's view with the static bind(View) of the binding class T. */
inline fun <reified T : ViewBinding> Fragment.viewBindingFragment(): ViewBindingProperty<Fragment, T> {
    val bind = T::class.java.getMethod("bind", View::class.java)
    return viewBindingFragment { fragment: Fragment -> T::class.java.cast(bind.invoke(null, fragment.requireView()))!! }
}
