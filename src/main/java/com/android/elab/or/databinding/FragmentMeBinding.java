/*
 * Holds fragment_me's three SuperTextView entries as final fields, which a subclass sets once
 * through the protected constructor before any caller reads them.
 */
package com.android.elab.or.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.telnono.androidx.widget.textview.SuperTextView;

/**
 * Data binding base for fragment_me. It exposes fragmentMeInfo, fragmentSetting, fragmentTime.
 */
public abstract class FragmentMeBinding extends ViewDataBinding {
    @NonNull
    public final SuperTextView fragmentMeInfo;
    @NonNull
    public final SuperTextView fragmentSetting;
    @NonNull
    public final SuperTextView fragmentTime;

    /**
     * FragmentMeBindingImpl passes slots 1, 2 and 3 in this order, so the parameter order decides
     * which view ends up in which field.
     */
    protected FragmentMeBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, SuperTextView fragmentMeInfo, SuperTextView fragmentSetting, SuperTextView fragmentTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentMeInfo = fragmentMeInfo;
        this.fragmentSetting = fragmentSetting;
        this.fragmentTime = fragmentTime;
    }
}
