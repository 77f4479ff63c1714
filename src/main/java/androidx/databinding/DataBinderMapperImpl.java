package androidx.databinding;

import android.view.View;

import com.mireria.ln.kilat.pro.mo.base.R;
import com.mireria.ln.kilat.pro.mo.base.databinding.FragmentContainerBinding;

/**
 * The app's map from data-binding layouts to their bindings. DataBindingUtil loads it by this
 * name; fragment_container is the only layout with a data binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        if (layoutId == R.layout.fragment_container) {
            return FragmentContainerBinding.bind(view);
        }
        return null;
    }
}
