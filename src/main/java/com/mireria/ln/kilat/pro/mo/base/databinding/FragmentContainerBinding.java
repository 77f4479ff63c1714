package com.mireria.ln.kilat.pro.mo.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mireria.ln.kilat.pro.mo.base.BR;
import com.mireria.ln.kilat.pro.mo.base.BaseViewModel;
import com.mireria.ln.kilat.pro.mo.base.R;

/**
 * Data binding for R.layout.fragment_container, whose root is the fm_content frame that
 * BaseFmContainerActivity adds its fragment to. Its one variable is vm.
 */
public final class FragmentContainerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fmContent;

    @Nullable
    public BaseViewModel vm;

    private FragmentContainerBinding(@Nullable Object bindingComponent, @NonNull View root,
            @NonNull FrameLayout fmContent) {
        super(bindingComponent, root, 0);
        this.fmContent = fmContent;
    }

    /**
     * Accepts BR.vm only; any other id is refused with false, as data binding does for a variable
     * the layout doesn't declare.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            vm = (BaseViewModel) variable;
            return true;
        }
        return false;
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null or addView throws.
     */
    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The fm_content field is the root itself, so there is nothing to look up; a root of another
     * class fails with ClassCastException.
     */
    @NonNull
    public static FragmentContainerBinding bind(@NonNull View rootView) {
        return new FragmentContainerBinding(null, rootView, (FrameLayout) rootView);
    }
}
