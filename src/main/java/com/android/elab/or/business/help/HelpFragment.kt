/*
 * Shows a four-column grid of contacts loaded through the view model and lets the user tick up to
 * three of them. Each Friend's isChecked flag drives its checkbox, and getFriends reads those
 * flags back when the toolbar's right button is pressed. mMultiFriends runs alongside the flags
 * only to enforce the limit of three, and pull-to-refresh clears it together with the adapter. The
 * right button fills a confirmation dialog with the chosen names, weights, avatars and a time
 * derived from the account's talkTime. Confirming navigates to deviceFragment with the selection.
 */
package com.android.elab.or.business.help

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.elab.or.R
import com.android.elab.or.bean.Friend
import com.android.elab.or.bean.FriendsParams
import com.android.elab.or.databinding.FragmentIvusBinding
import com.android.elab.or.persional.AccountProfileManager
import com.android.elab.or.vm.BaseViewModel
import com.android.elab.or.vm.ELabORViewModel
import com.bumptech.glide.Glide
import com.telnono.androidx.dialog.SuperDialog
import com.telnono.androidx.recyclerview.BaseHeaderFooterAdapter
import com.telnono.androidx.recyclerview.SimpleAdapter3
import com.telnono.androidx.recyclerview.decoration.SpaceItemDecoration
import com.telnono.androidx.widget.ratingbar.MaterialRatingBar
import com.telnono.arch.utils.SizeUtils
import com.telnono.arch.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class HelpFragment : Hilt_HelpFragment<FragmentIvusBinding>() {
    /**
     * Assigned at the start of init, before refresh runs, because refresh's callbacks write into
     * it.
     */
    private lateinit var expertAdapter: SimpleAdapter3<Friend>
    private val viewModel by viewModels<ELabORViewModel>()
    /**
     * Holds the ticked friends only to count them against the limit of three. getFriends reads the
     * adapter's flags, not this list.
     */
    private val mMultiFriends: MutableList<Friend> = mutableListOf()

    override fun getLayout(): Int = R.layout.fragment_ivus

    override fun init(root: View) {
        setToolbar("", "选择专家", "下一步", true)
        expertAdapter =
            object : SimpleAdapter3<Friend>(R.layout.item_friend_help) {
                override fun onBindDataViewHolder(
                    holder: BaseHeaderFooterAdapter.BaseViewHolder,
                    position: Int,
                    dataBean: Friend?
                ) {
                    super.onBindDataViewHolder(holder, position, dataBean)
                    // The nickname is null when the bean or its remark is null, the name when the
                    // remark is empty, and the remark otherwise; remark "" with name "Li" shows
                    // "Li".
                    holder.setText(
                        R.id.tv_nick,
                        if (dataBean == null || dataBean.remark == null) {
                            null
                        } else {
                            if (dataBean.remark.isEmpty()) {
                                dataBean.name
                            } else {
                                dataBean.remark
                            }
                        }
                    )
                    Glide.with(requireContext()).load(dataBean?.avatar).centerCrop()
                        .placeholder(R.drawable.logo_elab).skipMemoryCache(false).fitCenter()
                        .into(holder.findViewById<ImageView>(R.id.iv_head))
                    holder.setVisibility(R.id.tv_news, View.GONE)
                    // The checkbox is only set for a non-null bean, so a recycled row with a null
                    // bean keeps whatever state it last showed.
                    holder.findViewById<AppCompatCheckBox>(R.id.cb_check).apply {
                        dataBean?.let {
                            isChecked = dataBean.isChecked
                        }
                    }

                    // Each tap goes through checkPosition, which enforces the limit and flips the
                    // flag before rebinding the list.
                    holder.itemView.setOnClickListener {
                        checkPosition(position, dataBean)
                    }
                    holder.findViewById<MaterialRatingBar>(R.id.ratingbar).rating = 1f
                }
            }
        expertAdapter.setEmptyLayoutId(R.layout.layout_empty)
        // The items sit in a four-column grid with 5dp spacing.
        mDataBinding.rvList.layoutManager = GridLayoutManager(context, 4)
        mDataBinding.rvList.addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(5f)))
        expertAdapter.bindRecyclerView(mDataBinding.rvList)
        (mDataBinding.rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The spinner is shown before the first load, and refresh turns it off on both success and
        // failure.
        mDataBinding.swipeLayout.isRefreshing = true
        refresh()
        mDataBinding.swipeLayout.setOnRefreshListener {
            // Clears the old list and picks first so a pull-to-refresh starts from an empty grid.
            expertAdapter.clearData()
            mMultiFriends.clear()
            refresh()
        }
        rightView.setOnClickListener { view ->
            val friends = getFriends()
            // With nothing ticked, a toast is shown and no dialog is built.
            if (friends.isEmpty()) {
                showToast("请先选择专家！")
                return@setOnClickListener
            }
            // The dialog is built here but shown only at the end, after its name, score, avatar
            // and time views are filled. Confirming dismisses it and passes the selection to
            // deviceFragment as FriendsParams under the key "friends".
            val dialog = SuperDialog.CommonBuilder(requireContext())
                .setContentView(R.layout.dialog_view_time) {

                }.setGravity(Gravity.CENTER)
                .setWidthRatio(0.35).setAnimation(200)
                .setText(R.id.btn_neg, "取消") {
                    it.dismiss()
                }.setText(R.id.btn_pos, "确定") {
                    it.dismiss()
                    val bundle = Bundle()
                    bundle.putSerializable("friends", FriendsParams(friends))
                    // view is the clicked toolbar view, which is used to find the navigation
                    // controller.
                    Navigation.findNavController(view).navigate(R.id.deviceFragment, bundle)
                }.build()
            // talkTime is split into whole hours and leftover minutes; 150 gives hour 2 and minute
            // 30.
            val hour =
                AccountProfileManager.instance.getUserProfileInfo()?.talkTime?.toInt()
                    ?.div(60)
            val minute =
                AccountProfileManager.instance.getUserProfileInfo()?.talkTime?.toInt()?.rem(60)
            val firstRl: RelativeLayout = dialog.rootView.findViewById(R.id.rl_item_1)
            val secondRl: RelativeLayout = dialog.rootView.findViewById(R.id.rl_item_2)
            val thirdRl: RelativeLayout = dialog.rootView.findViewById(R.id.rl_item_3)
            val timeTv = dialog.rootView.findViewById<AppCompatTextView>(R.id.tv_time)
            timeTv.text = "${hour}小时${minute}分钟"
            val leftTv = dialog.rootView.findViewById<AppCompatTextView>(R.id.tv_left_time)

            val score = when (friends.size) {
                1 -> {
                    firstRl.visibility = View.VISIBLE
                    secondRl.visibility = View.GONE
                    thirdRl.visibility = View.GONE
                    setName(dialog, R.id.tv_nick_name_1, friends[0])
                    setScore(dialog, R.id.tv_score_1, friends[0])
                    setHead(dialog, R.id.iv_head_1, friends[0])
                    val weightSum = friends[0].weight.toDouble()
                    // For one expert the remaining time starts as the full talk time. The block
                    // below overwrites it whenever talkTime is available.
                    leftTv.text = "${hour}小时${minute}分钟"
                    weightSum
                }
                2 -> {
                    firstRl.visibility = View.VISIBLE
                    secondRl.visibility = View.VISIBLE
                    thirdRl.visibility = View.GONE
                    setName(dialog, R.id.tv_nick_name_1, friends[0])
                    setScore(dialog, R.id.tv_score_1, friends[0])
                    setHead(dialog, R.id.iv_head_1, friends[0])
                    val weightSum = friends[0].weight.toDouble() + friends[1].weight.toDouble()
                    setName(dialog, R.id.tv_nick_name_2, friends[1])
                    setScore(dialog, R.id.tv_score_2, friends[1])
                    setHead(dialog, R.id.iv_head_2, friends[1])
                    weightSum
                }
                3 -> {
                    firstRl.visibility = View.VISIBLE
                    secondRl.visibility = View.VISIBLE
                    thirdRl.visibility = View.VISIBLE
                    setName(dialog, R.id.tv_nick_name_1, friends[0])
                    setScore(dialog, R.id.tv_score_1, friends[0])
                    setHead(dialog, R.id.iv_head_1, friends[0])
                    val firstTwoWeights = friends[0].weight.toDouble() + friends[1].weight.toDouble()
                    setName(dialog, R.id.tv_nick_name_2, friends[1])
                    setScore(dialog, R.id.tv_score_2, friends[1])
                    setHead(dialog, R.id.iv_head_2, friends[1])
                    val weightSum = firstTwoWeights + friends[2].weight.toDouble()
                    setName(dialog, R.id.tv_nick_name_3, friends[2])
                    setScore(dialog, R.id.tv_score_3, friends[2])
                    setHead(dialog, R.id.iv_head_3, friends[2])
                    weightSum
                }
                else -> 0.0
            }
            // Remaining talk time is the account's talk time divided by the summed weights of the chosen experts
            AccountProfileManager.instance.getUserProfileInfo()?.talkTime?.toInt()?.run {
                // The talk time is divided as a double, then truncated; 150 minutes with weights
                // "1.5" and "1.5" gives 150 / 3.0 = 50, shown as 0 hours 50 minutes.
                val leftMinutes = (this.div(score)).toInt()
                leftTv.text = "${leftMinutes.div(60)}小时${leftMinutes.rem(60)}分钟"
            }
            dialog.show()
        }
    }

    /**
     * Writes the friend's name into the text view with this id inside the dialog.
     */
    private fun setName(dialog: SuperDialog, id: Int, friend: Friend) {
        val tv = dialog.rootView.findViewById<AppCompatTextView>(id)
        tv.text = friend.name
    }

    /**
     * Shows the friend's weight text as the score, the same text that is summed into the time
     * divisor.
     */
    private fun setScore(dialog: SuperDialog, id: Int, friend: Friend) {
        val tv = dialog.rootView.findViewById<AppCompatTextView>(id)
        tv.text = friend.weight
    }

    /**
     * Loads the avatar into the dialog's image view with the same placeholder as the grid.
     */
    private fun setHead(dialog: SuperDialog, id: Int, friend: Friend) {
        val iv = dialog.rootView.findViewById<AppCompatImageView>(id)
        Glide.with(requireContext()).load(friend.avatar).centerCrop()
            .placeholder(R.drawable.logo_elab).fitCenter().into(iv)
    }

    /**
     * Requests the list with false as the first argument. An empty result goes to addEmpty so the
     * empty layout set in init can appear, and anything else replaces the adapter data.
     */
    private fun refresh() {
        viewModel.getTIMFriends(false, object : BaseViewModel.ResultAction<List<Friend>>() {
            override fun onSuccess(result: List<Friend>) {
                super.onSuccess(result)
                mDataBinding.swipeLayout.isRefreshing = false
                if (result.isEmpty()) {
                    expertAdapter.addEmpty(result)
                } else {
                    expertAdapter.setData(result)
                }
            }

            override fun onFailure(error: String) {
                super.onFailure(error)
                mDataBinding.swipeLayout.isRefreshing = false
            }
        })
    }

    /**
     * Returns the ticked friends in grid order, not in tap order, so dialog slot 1 is the earliest
     * ticked item in the list.
     */
    private fun getFriends(): List<Friend> {
        val finalList: MutableList<Friend> = mutableListOf()
        for (f in expertAdapter.data) {
            if (f.isChecked) {
                finalList.add(f)
            }
        }
        return finalList
    }

    /**
     * Unticking removes the friend from mMultiFriends. Ticking is refused with a toast when three
     * are already held, and the early return skips the flag flip. For example, tapping a fourth
     * item leaves all flags unchanged. A null friend skips straight to the rebind.
     */
    private fun checkPosition(index: Int, friend: Friend?) {
        friend?.run {
            if (friend.isChecked) {
                mMultiFriends.remove(friend)
            } else {
                if (mMultiFriends.size >= 3) {
                    Toast.makeText(requireContext(), "人数最多3人！", Toast.LENGTH_SHORT).show()
                    return
                } else {
                    mMultiFriends.add(friend)
                }
            }
            friend.isChecked = !friend.isChecked
        }
        // Rebinds every row so each checkbox reflects the flags after the change.
        expertAdapter.notifyDataSetChanged()
    }
}
