/*
 * Defines the typed handle for fragment_news, which exposes a single ConversationLayout, along
 * with static factories that inflate the layout or bind a view from it. The overloads without a
 * component forward DataBindingUtil's default component to the deprecated ones. Those pass
 * R.layout.fragment_news to inflateInternal or bind. The conversation field is final and set once
 * by a subclass.
 */
package com.android.elab.or.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.elab.or.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

/**
 * Data binding base for fragment_news. It exposes conversation from that layout.
 */
public abstract class FragmentNewsBinding extends ViewDataBinding {
    @NonNull
    public final ConversationLayout conversation;

    /**
     * FragmentNewsBindingImpl passes 0 observed fields and the view from slot 1 as conversation.
     */
    protected FragmentNewsBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , ConversationLayout conversation
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.conversation = conversation;
    }

    @NonNull
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates, so both forms give the same binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates fragment_news and attaches it to root only when attachToRoot is true.
        return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach, so the caller adds the root view itself.
        return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, null, false, bindingComponent);
    }

    public static FragmentNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNewsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from fragment_news, whose binding type is
        // FragmentNewsBinding.
        return (FragmentNewsBinding)bind(bindingComponent, view, R.layout.fragment_news);
    }
}
