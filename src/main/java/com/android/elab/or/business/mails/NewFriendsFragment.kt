/*
 * Shows pending friend requests in a pull-to-refresh list and lets the user accept or refuse each
 * one. init builds a row adapter, attaches it to the list and starts the first load. refresh asks
 * the view model for the request list and hands the result to the adapter, using the empty layout
 * when nothing comes back. Each row's accept and refuse buttons call the view model with that
 * row's id and, on success, pop this screen off the navigation stack, so one decision per visit
 * closes the screen.
 */
package com.android.elab.or.business.mails

import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.elab.or.R
import com.android.elab.or.bean.Friend
import com.android.elab.or.databinding.FragmentNewFriendsBinding
import com.android.elab.or.vm.BaseViewModel
import com.android.elab.or.vm.ELabORViewModel
import com.bumptech.glide.Glide
import com.tencent.imsdk.friendship.TIMFriendResult
import com.telnono.androidx.recyclerview.BaseHeaderFooterAdapter
import com.telnono.androidx.recyclerview.SimpleAdapter3
import com.telnono.androidx.recyclerview.decoration.SpaceItemDecoration
import com.telnono.arch.utils.SizeUtils
import com.telnono.arch.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects through the base class named in the annotation, so this class extends the Hilt_
 * type, which in turn sits on BaseFragment.
 */
@AndroidEntryPoint(BaseFragment::class)
class NewFriendsFragment : Hilt_NewFriendsFragment<FragmentNewFriendsBinding>() {

    /**
     * Scoped to this fragment, so the same view model instance serves refresh and every row's
     * button callbacks while the screen lives.
     */
    private val viewModel by viewModels<ELabORViewModel>()
    /**
     * Assigned in init before refresh runs; refresh's callbacks use it, so that order must hold.
     */
    private lateinit var newFriendAdapter: SimpleAdapter3<Friend>

    override fun init(root: View?) {
        setToolbar("新的朋友", true)
        // Binds one request per row of item_new_friend: avatar, name and the two action buttons.
        newFriendAdapter = object : SimpleAdapter3<Friend>(R.layout.item_new_friend) {
            override fun onBindDataViewHolder(
                holder: BaseHeaderFooterAdapter.BaseViewHolder,
                position: Int,
                dataBean: Friend?
            ) {
                super.onBindDataViewHolder(holder, position, dataBean)
                // Loads the avatar URL into the row's head image, with the app logo shown until it
                // arrives; tied to the activity's lifecycle.
                Glide.with(requireActivity()).load(dataBean?.avatar).centerCrop()
                    .placeholder(R.drawable.logo_elab)
                    .fitCenter()
                    .into(holder.findViewById(R.id.iv_new_head) as ImageView)
                holder.setText(R.id.tv_new_nick, dataBean?.name)
                val tvAccept = holder.findViewById(R.id.tv_new_accept) as AppCompatTextView
                tvAccept.setOnClickListener {
                    // A row with no data ignores the click.
                    dataBean?.let { friend ->
                        viewModel.agreeFriend(friend.id, object : BaseViewModel.ResultAction<TIMFriendResult>() {
                            override fun onSuccess(result: TIMFriendResult) {
                                super.onSuccess(result)
                                showToast("同意成功")
                                // The row is named friend inside the let, so it here is still the
                                // clicked accept view, which is used to find the navigation
                                // controller.
                                Navigation.findNavController(it).popBackStack()
                            }

                            override fun onFailure(error: String) {
                                super.onFailure(error)
                                Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
                                showToast(error)
                            }

                        })
                    }

                }
                val tvRefuse = holder.findViewById(R.id.tv_new_refuse) as AppCompatTextView
                // Mirrors the accept flow but calls rejectFriend; success likewise leaves the
                // screen.
                tvRefuse.setOnClickListener {
                    dataBean?.let { friend ->
                        viewModel.rejectFriend(friend.id, object : BaseViewModel.ResultAction<TIMFriendResult>() {
                            override fun onSuccess(result: TIMFriendResult) {
                                super.onSuccess(result)
                                showToast("拒绝成功")
                                Navigation.findNavController(it).popBackStack()
                            }

                            override fun onFailure(error: String) {
                                super.onFailure(error)
                                Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
                                showToast(error)
                            }

                        })
                    }
                }
            }
        }
        // This layout is what the adapter shows when refresh passes it an empty list through
        // addEmpty.
        newFriendAdapter.setEmptyLayoutId(R.layout.layout_empty)
        mDataBinding.rvList.layoutManager = LinearLayoutManager(requireContext())
        // The layout manager is set first so the list can lay out as soon as the adapter is
        // attached.
        newFriendAdapter.bindRecyclerView(mDataBinding.rvList)
        mDataBinding.rvList.addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(5f)))
        // The spinner is turned on by hand for the first load only; later loads come from the pull
        // gesture, which shows it by itself.
        mDataBinding.swipeLayout.isRefreshing = true
        refresh()
        mDataBinding.swipeLayout.setOnRefreshListener {
            refresh()
        }
    }

    private fun refresh() {
        // Both callbacks stop the spinner, so it never stays on after a load ends.
        viewModel.getNewFriends(object : BaseViewModel.ResultAction<List<Friend>>() {
            override fun onSuccess(result: List<Friend>) {
                super.onSuccess(result)
                mDataBinding.swipeLayout.isRefreshing = false
                // An empty result goes through addEmpty so the empty layout appears; a result of
                // three requests goes to setData and shows three rows.
                if (result.isEmpty()) {
                    newFriendAdapter.addEmpty(result)
                } else {
                    newFriendAdapter.setData(result)
                }
            }

            override fun onFailure(error: String) {
                super.onFailure(error)
                // On failure the rows already shown are left as they were.
                mDataBinding.swipeLayout.isRefreshing = false
            }

        })
    }

    override fun getLayout(): Int {
        return R.layout.fragment_new_friends
    }
}
