/*
 * Turns the login screen layout into an object with one typed field per view. inflate builds the
 * view tree from R.layout.activity_login_yx and passes it to bind. bind looks up each required
 * child by id and throws at the first one that is missing; otherwise it hands every view to the
 * private constructor. The object holds only final references and no other state, so callers read
 * fields such as username and password straight after inflate or bind returns.
 */
package com.eldalin.renren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalin.renren.R;

/**
 * The constructor is private, so an instance comes only from inflate or bind, and by then every
 * field has been checked as non-null.
 */
public final class ActivityLoginYxBinding implements ViewBinding {
    /**
     * rootView is the tree's root and is returned by getRoot; in this layout the container field
     * holds the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout bannerAdContainer;

    @NonNull
    public final CheckBox checkbox;

    /**
     * container is not found by id: bind casts the root itself, so container and getRoot() return
     * one ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView forgetPasswrod;

    @NonNull
    public final TextView huaweiWechatTip;

    @NonNull
    public final LinearLayout llLoginCon;

    @NonNull
    public final LinearLayout llPhoneView;

    @NonNull
    public final LinearLayout llPwdView;

    @NonNull
    public final LinearLayout llZc;

    @NonNull
    public final Button login;

    @NonNull
    public final Button loginDevices;

    @NonNull
    public final TextView maincontent;

    @NonNull
    public final TextView myTextView;

    @NonNull
    public final EditText password;

    @NonNull
    public final TextView privacyPolicy;

    @NonNull
    public final TextView puidCode;

    @NonNull
    public final TextView regIn;

    @NonNull
    public final TextView tvLoginType;

    @NonNull
    public final EditText username;

    @NonNull
    public final Button weixinlogin;

    /**
     * Arguments arrive in the order bind found them; the constructor only stores them and does no
     * checks, because bind has already rejected nulls.
     */
    private ActivityLoginYxBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout bannerAdContainer, @NonNull CheckBox checkbox,
            @NonNull ConstraintLayout container, @NonNull TextView forgetPasswrod,
            @NonNull TextView huaweiWechatTip, @NonNull LinearLayout llLoginCon,
            @NonNull LinearLayout llPhoneView, @NonNull LinearLayout llPwdView,
            @NonNull LinearLayout llZc, @NonNull Button login, @NonNull Button loginDevices,
            @NonNull TextView maincontent, @NonNull TextView myTextView,
            @NonNull EditText password, @NonNull TextView privacyPolicy,
            @NonNull TextView puidCode, @NonNull TextView regIn, @NonNull TextView tvLoginType,
            @NonNull EditText username, @NonNull Button weixinlogin) {
        this.rootView = rootView;
        this.bannerAdContainer = bannerAdContainer;
        this.checkbox = checkbox;
        this.container = container;
        this.forgetPasswrod = forgetPasswrod;
        this.huaweiWechatTip = huaweiWechatTip;
        this.llLoginCon = llLoginCon;
        this.llPhoneView = llPhoneView;
        this.llPwdView = llPwdView;
        this.llZc = llZc;
        this.login = login;
        this.loginDevices = loginDevices;
        this.maincontent = maincontent;
        this.myTextView = myTextView;
        this.password = password;
        this.privacyPolicy = privacyPolicy;
        this.puidCode = puidCode;
        this.regIn = regIn;
        this.tvLoginType = tvLoginType;
        this.username = username;
        this.weixinlogin = weixinlogin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root typed as ConstraintLayout, narrowing the ViewBinding return type so
        // callers need no cast, for example when passing it to setContentView.
        return rootView;
    }

    @NonNull
    public static ActivityLoginYxBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the inflater has no parent from which to
        // build layout params for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginYxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view, so bind checks a detached tree and any attaching is done
        // below.
        View root = inflater.inflate(R.layout.activity_login_yx, parent, false);
        // If attachToParent is true while parent is null, addView is called on null and throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any absent required id makes this call throw, so inflate never returns a partly filled
        // binding.
        return bind(root);
    }

    @NonNull
    public static ActivityLoginYxBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this labeled block, skipping the return and landing on the
        // throw below, with id still holding that lookup's value. Lookups run in a fixed order, so
        // if both checkbox and login are missing, only checkbox is reported.
        missingId: {
            id = R.id.banner_ad_container;
            RelativeLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerAdContainer == null) {
                break missingId;
            }

            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            // The root is cast rather than looked up; if it is not a ConstraintLayout this throws
            // ClassCastException, and the ids after this point are never checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.forget_passwrod;
            TextView forgetPasswrod = ViewBindings.findChildViewById(rootView, id);
            if (forgetPasswrod == null) {
                break missingId;
            }

            id = R.id.huawei_wechat_tip;
            TextView huaweiWechatTip = ViewBindings.findChildViewById(rootView, id);
            if (huaweiWechatTip == null) {
                break missingId;
            }

            id = R.id.ll_login_con;
            LinearLayout llLoginCon = ViewBindings.findChildViewById(rootView, id);
            if (llLoginCon == null) {
                break missingId;
            }

            id = R.id.ll_phone_view;
            LinearLayout llPhoneView = ViewBindings.findChildViewById(rootView, id);
            if (llPhoneView == null) {
                break missingId;
            }

            id = R.id.ll_pwd_view;
            LinearLayout llPwdView = ViewBindings.findChildViewById(rootView, id);
            if (llPwdView == null) {
                break missingId;
            }

            id = R.id.ll_zc;
            LinearLayout llZc = ViewBindings.findChildViewById(rootView, id);
            if (llZc == null) {
                break missingId;
            }

            id = R.id.login;
            Button login = ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }

            id = R.id.login_devices;
            Button loginDevices = ViewBindings.findChildViewById(rootView, id);
            if (loginDevices == null) {
                break missingId;
            }

            id = R.id.maincontent;
            TextView maincontent = ViewBindings.findChildViewById(rootView, id);
            if (maincontent == null) {
                break missingId;
            }

            id = R.id.myTextView;
            TextView myTextView = ViewBindings.findChildViewById(rootView, id);
            if (myTextView == null) {
                break missingId;
            }

            id = R.id.password;
            EditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.privacy_policy;
            TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicy == null) {
                break missingId;
            }

            id = R.id.puid_code;
            TextView puidCode = ViewBindings.findChildViewById(rootView, id);
            if (puidCode == null) {
                break missingId;
            }

            id = R.id.reg_in;
            TextView regIn = ViewBindings.findChildViewById(rootView, id);
            if (regIn == null) {
                break missingId;
            }

            id = R.id.tv_login_type;
            TextView tvLoginType = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginType == null) {
                break missingId;
            }

            id = R.id.username;
            EditText username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }

            id = R.id.weixinlogin;
            Button weixinlogin = ViewBindings.findChildViewById(rootView, id);
            if (weixinlogin == null) {
                break missingId;
            }

            // Reached only when every lookup found a view; the root cast here repeats the one made
            // for container.
            return new ActivityLoginYxBinding((ConstraintLayout) rootView, bannerAdContainer,
                    checkbox, container, forgetPasswrod, huaweiWechatTip, llLoginCon, llPhoneView,
                    llPwdView, llZc, login, loginDevices, maincontent, myTextView, password,
                    privacyPolicy, puidCode, regIn, tvLoginType, username, weixinlogin);
        }
        // getResourceName gives the full "package:type/entry" form; a missing checkbox reports
        // "com.eldalin.renren:id/checkbox".
        String missingId = rootView.getResources().getResourceName(id);
        // This line is reached only through a break, so it names the first missing view. An
        // exception is thrown instead of returning null, which keeps the @NonNull return promise.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
