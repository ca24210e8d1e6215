/*
 * Holds the five text views of fragment_main_home as final fields, which a subclass fills once
 * through the protected constructor while the component, root and observed-field count go straight
 * to ViewDataBinding.
 */
package com.android.elab.or.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding base for fragment_main_home. It exposes tvHelp, tvMails, tvMe, tvNews, tvProduct.
 */
public abstract class FragmentMainHomeBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tvHelp;
    @NonNull
    public final AppCompatTextView tvMails;
    @NonNull
    public final AppCompatTextView tvMe;
    @NonNull
    public final AppCompatTextView tvNews;
    @NonNull
    public final AppCompatTextView tvProduct;

    /**
     * Parameters come in the same order as the fields, and FragmentMainHomeBindingImpl passes
     * slots 1 to 5 in that order, so reordering either side would put the wrong view in a field.
     */
    protected FragmentMainHomeBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, AppCompatTextView tvHelp, AppCompatTextView tvMails, AppCompatTextView tvMe, AppCompatTextView tvNews, AppCompatTextView tvProduct) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvHelp = tvHelp;
        this.tvMails = tvMails;
        this.tvMe = tvMe;
        this.tvNews = tvNews;
        this.tvProduct = tvProduct;
    }
}
