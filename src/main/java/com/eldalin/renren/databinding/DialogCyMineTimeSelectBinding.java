package com.eldalin.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalin.renren.R;
import com.eldalin.renren.utils.kt.DatePickerView;

/**
 * Binding for R.layout.dialog_cy_mine_time_select: cancel and confirm labels above the date picker.
 */
public final class DialogCyMineTimeSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DatePickerView datePickerView;

    @NonNull
    public final TextView tvTimeCance;

    @NonNull
    public final TextView tvTimeOk;

    private DialogCyMineTimeSelectBinding(@NonNull LinearLayout rootView,
            @NonNull DatePickerView datePickerView, @NonNull TextView tvTimeCance,
            @NonNull TextView tvTimeOk) {
        this.rootView = rootView;
        this.datePickerView = datePickerView;
        this.tvTimeCance = tvTimeCance;
        this.tvTimeOk = tvTimeOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCyMineTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null or addView throws.
     */
    @NonNull
    public static DialogCyMineTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_cy_mine_time_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCyMineTimeSelectBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.date_picker_view;
            DatePickerView datePickerView = ViewBindings.findChildViewById(rootView, id);
            if (datePickerView == null) {
                break missingId;
            }

            id = R.id.tv_time_cance;
            TextView tvTimeCance = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeCance == null) {
                break missingId;
            }

            id = R.id.tv_time_ok;
            TextView tvTimeOk = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeOk == null) {
                break missingId;
            }

            return new DialogCyMineTimeSelectBinding((LinearLayout) rootView, datePickerView,
                    tvTimeCance, tvTimeOk);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
