/*
 * Gives typed access to the login layout's four views and the static ways to get one. inflate runs
 * R.layout.activity_login through ViewDataBinding.inflateInternal with the default binding
 * component, with or without a parent. bind wraps a view already inflated from that layout.
 */
package com.android.elab.or.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.elab.or.R;

/**
 * Data binding base for activity_login: the account and password fields, the login button and the
 * find-password link.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final TextView findPassword;
    @NonNull
    public final EditText stvAccount;
    @NonNull
    public final Button stvLogin;
    @NonNull
    public final EditText stvPassword;

    /**
     * The parameters come in name order (findPassword, stvAccount, stvLogin, stvPassword), not in
     * slot order, so the subclass has to cast its slots to match.
     */
    protected ActivityLoginBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
            TextView findPassword, EditText stvAccount, Button stvLogin, EditText stvPassword) {
        super(_bindingComponent, _root, _localFieldCount);
        this.findPassword = findPassword;
        this.stvAccount = stvAccount;
        this.stvLogin = stvLogin;
        this.stvPassword = stvPassword;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated layout to root, while a null root leaves it
        // unattached.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding bind(@NonNull View view) {
        // The layout id is passed along with the view, and the result is cast to
        // ActivityLoginBinding.
        return (ActivityLoginBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login);
    }
}
