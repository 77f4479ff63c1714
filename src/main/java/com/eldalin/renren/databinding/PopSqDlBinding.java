package com.eldalin.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalin.renren.R;

/**
 * Binding for R.layout.pop_sq_dl: the login form and, shown instead of it, the signed-in account
 * with its authorise button.
 */
public final class PopSqDlBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llLoginCon;

    @NonNull
    public final LinearLayout llLoginConB;

    @NonNull
    public final Button login;

    @NonNull
    public final Button loginSq;

    @NonNull
    public final EditText password;

    @NonNull
    public final ImageView userIcon;

    @NonNull
    public final TextView userName;

    @NonNull
    public final EditText username;

    private PopSqDlBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLoginCon,
            @NonNull LinearLayout llLoginConB, @NonNull Button login, @NonNull Button loginSq,
            @NonNull EditText password, @NonNull ImageView userIcon, @NonNull TextView userName,
            @NonNull EditText username) {
        this.rootView = rootView;
        this.llLoginCon = llLoginCon;
        this.llLoginConB = llLoginConB;
        this.login = login;
        this.loginSq = loginSq;
        this.password = password;
        this.userIcon = userIcon;
        this.userName = userName;
        this.username = username;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopSqDlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null or addView throws.
     */
    @NonNull
    public static PopSqDlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_sq_dl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopSqDlBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.ll_login_con;
            LinearLayout llLoginCon = ViewBindings.findChildViewById(rootView, id);
            if (llLoginCon == null) {
                break missingId;
            }

            id = R.id.ll_login_con_b;
            LinearLayout llLoginConB = ViewBindings.findChildViewById(rootView, id);
            if (llLoginConB == null) {
                break missingId;
            }

            id = R.id.login;
            Button login = ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }

            id = R.id.login_sq;
            Button loginSq = ViewBindings.findChildViewById(rootView, id);
            if (loginSq == null) {
                break missingId;
            }

            id = R.id.password;
            EditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.user_icon;
            ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
            if (userIcon == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.username;
            EditText username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }

            return new PopSqDlBinding((LinearLayout) rootView, llLoginCon, llLoginConB, login,
                    loginSq, password, userIcon, userName, username);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
