/*
 * Holds fragment_product's switch image, product list and remaining-time text as final fields,
 * which a subclass sets once through the protected constructor.
 */
package com.android.elab.or.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data binding base for fragment_product. It exposes ivSwitch, rvProduct, tvLeftTime.
 */
public abstract class FragmentProductBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivSwitch;
    @NonNull
    public final RecyclerView rvProduct;
    @NonNull
    public final AppCompatTextView tvLeftTime;

    /**
     * FragmentProductBindingImpl passes slots 1, 2 and 3 in this parameter order, so ivSwitch,
     * rvProduct and tvLeftTime must stay in that order.
     */
    protected FragmentProductBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, AppCompatImageView ivSwitch, RecyclerView rvProduct, AppCompatTextView tvLeftTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSwitch = ivSwitch;
        this.rvProduct = rvProduct;
        this.tvLeftTime = tvLeftTime;
    }
}
