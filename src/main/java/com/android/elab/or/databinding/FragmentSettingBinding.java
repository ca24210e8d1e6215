/*
 * Holds the three setting-screen views as final public fields set once by the subclass
 * constructor: two SuperTextView rows and an AppCompatTextView.
 */
package com.android.elab.or.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.telnono.androidx.widget.textview.SuperTextView;

/**
 * Data binding base for fragment_setting. It exposes fragmentAboutElab, fragmentLogout, fragmentVersion.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
    @NonNull
    public final SuperTextView fragmentAboutElab;
    @NonNull
    public final AppCompatTextView fragmentLogout;
    @NonNull
    public final SuperTextView fragmentVersion;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged; the views come already cast from the
     * subclass's mapped slots.
     */
    protected FragmentSettingBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, SuperTextView fragmentAboutElab, AppCompatTextView fragmentLogout, SuperTextView fragmentVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentAboutElab = fragmentAboutElab;
        this.fragmentLogout = fragmentLogout;
        this.fragmentVersion = fragmentVersion;
    }
}
