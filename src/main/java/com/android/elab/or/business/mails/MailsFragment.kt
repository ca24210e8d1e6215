/*
 * Shows the contact list with a badge on the new-friend row. init sets up the toolbar, adapter,
 * list and pull-to-refresh, then calls refresh. refresh fires two independent view-model requests:
 * one stores the pending count in newsCount and rebinds every row, and the other fills the list
 * and stops the spinner. The binder reads newsCount only when a row is bound. A tap on the
 * empty-id row opens new friends, and a tap on any other row opens the user page.
 */
package com.android.elab.or.business.mails

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.elab.or.R
import com.android.elab.or.bean.Friend
import com.android.elab.or.databinding.FragmentMailsBinding
import com.android.elab.or.vm.BaseViewModel
import com.android.elab.or.vm.ELabORViewModel
import com.bumptech.glide.Glide
import com.telnono.androidx.recyclerview.BaseHeaderFooterAdapter
import com.telnono.androidx.recyclerview.SimpleAdapter3
import com.telnono.androidx.recyclerview.decoration.SpaceItemDecoration
import com.telnono.arch.base.BaseFragment
import com.telnono.arch.utils.SizeUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * Contacts: 新的朋友 (the row with an empty id) with the pending-request count, then the friends.
 */
@AndroidEntryPoint(BaseFragment::class)
class MailsFragment : Hilt_MailsFragment<FragmentMailsBinding>() {

    private val viewModel by viewModels<ELabORViewModel>()
    private lateinit var friendAdapter: SimpleAdapter3<Friend>
    /**
     * Shared by the binder and refresh; starting at 0 keeps the badge hidden until a count
     * arrives.
     */
    private var newsCount = 0

    override fun getLayout(): Int = R.layout.fragment_mails

    override fun init(root: View?) {
        setToolbar("", "通讯录", "添加", true)
        rightView.setOnClickListener {
            Navigation.findNavController(it).navigate(R.id.addFriend)
        }
        friendAdapter = object : SimpleAdapter3<Friend>(R.layout.item_friend) {
            override fun onBindDataViewHolder(
                holder: BaseHeaderFooterAdapter.BaseViewHolder,
                position: Int,
                dataBean: Friend?
            ) {
                super.onBindDataViewHolder(holder, position, dataBean)
                val friend = dataBean ?: return
                val isNews = friend.id.isEmpty()
                holder.setText(R.id.tv_nick, if (friend.remark.isEmpty()) friend.name else friend.remark)
                holder.setText(R.id.tv_news, "$newsCount")
                // The badge shows only on the empty-id row and only for a positive count, so a
                // count of 3 shows "3" and a count of 0 hides it.
                holder.setVisibility(R.id.tv_news, if (isNews && newsCount > 0) View.VISIBLE else View.GONE)
                // Loading null for that row leaves the logo placeholder in place of an avatar.
                Glide.with(requireContext()).load(if (isNews) null else friend.avatar).centerCrop()
                    .placeholder(R.drawable.logo_elab).fitCenter()
                    .into(holder.findViewById<ImageView>(R.id.iv_head))
                holder.itemView.setOnClickListener {
                    if (isNews) {
                        Navigation.findNavController(it).navigate(R.id.newFriends)
                    } else {
                        val bundle = Bundle()
                        bundle.putString("id", friend.id)
                        Navigation.findNavController(it).navigate(R.id.userInfo, bundle)
                    }
                }
            }
        }
        friendAdapter.setEmptyLayoutId(R.layout.layout_empty)
        mDataBinding.rvList.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.rvList.addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(1f)))
        friendAdapter.bindRecyclerView(mDataBinding.rvList)
        // Setting the spinner in code does not call the refresh listener, so the first load is
        // started by hand right after.
        mDataBinding.swipeLayout.isRefreshing = true
        // friendAdapter is already assigned here, as both callbacks use that lateinit field.
        refresh()
        mDataBinding.swipeLayout.setOnRefreshListener {
            refresh()
        }
    }

    private fun refresh() {
        viewModel.getMailsNews(object : BaseViewModel.ResultAction<Int>() {
            override fun onSuccess(result: Int) {
                super.onSuccess(result)
                newsCount = result
                // Rebinds all rows so the badge picks up the new count; the friend list itself is
                // unchanged.
                friendAdapter.notifyDataSetChanged()
            }
        })
        viewModel.getTIMFriends(true, object : BaseViewModel.ResultAction<List<Friend>>() {
            override fun onSuccess(result: List<Friend>) {
                super.onSuccess(result)
                // Only this request stops the spinner, on success or on failure; the count request
                // leaves it alone.
                mDataBinding.swipeLayout.isRefreshing = false
                if (result.isEmpty()) {
                    friendAdapter.addEmpty(result)
                } else {
                    friendAdapter.setData(result)
                }
            }

            override fun onFailure(error: String) {
                super.onFailure(error)
                mDataBinding.swipeLayout.isRefreshing = false
            }
        })
    }
}
