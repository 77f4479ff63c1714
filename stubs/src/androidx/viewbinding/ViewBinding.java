// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding, not served here).
package androidx.viewbinding;

import android.view.View;

/** A binding of a layout's views: gives its root view. */
public interface ViewBinding {
    View getRoot();
}
