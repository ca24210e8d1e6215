/*
 * Holds nine view references from fragment_info for a generated subclass and declares no static
 * inflate or bind factories. All of them are SuperTextView except fragmentLogout, which is an
 * AppCompatTextView.
 */
package com.android.elab.or.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.telnono.androidx.widget.textview.SuperTextView;

/**
 * Data binding base for fragment_info. It exposes fragmentAbout, fragmentCode, fragmentLogout, fragmentMeInfo, fragmentNick, fragmentPhone, fragmentSign, fragmentUpdate, stvAllowType.
 */
public abstract class FragmentInfoBinding extends ViewDataBinding {
    /**
     * This is slot 1 in the subclass; the fields that follow take slots 2 to 9 in the same order.
     */
    @NonNull
    public final SuperTextView fragmentAbout;
    @NonNull
    public final SuperTextView fragmentCode;
    @NonNull
    public final AppCompatTextView fragmentLogout;
    @NonNull
    public final SuperTextView fragmentMeInfo;
    @NonNull
    public final SuperTextView fragmentNick;
    @NonNull
    public final SuperTextView fragmentPhone;
    @NonNull
    public final SuperTextView fragmentSign;
    @NonNull
    public final SuperTextView fragmentUpdate;
    /**
     * This comes last, after the fragment-prefixed fields, and matches slot 9 in the subclass's id
     * table.
     */
    @NonNull
    public final SuperTextView stvAllowType;

    /**
     * Eight of the arguments share the SuperTextView type, so a subclass must pass them in exactly
     * this order; a swap would compile and silently bind the wrong views.
     */
    protected FragmentInfoBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, SuperTextView fragmentAbout, SuperTextView fragmentCode, AppCompatTextView fragmentLogout, SuperTextView fragmentMeInfo, SuperTextView fragmentNick, SuperTextView fragmentPhone, SuperTextView fragmentSign, SuperTextView fragmentUpdate, SuperTextView stvAllowType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentAbout = fragmentAbout;
        this.fragmentCode = fragmentCode;
        this.fragmentLogout = fragmentLogout;
        this.fragmentMeInfo = fragmentMeInfo;
        this.fragmentNick = fragmentNick;
        this.fragmentPhone = fragmentPhone;
        this.fragmentSign = fragmentSign;
        this.fragmentUpdate = fragmentUpdate;
        this.stvAllowType = stvAllowType;
    }
}
