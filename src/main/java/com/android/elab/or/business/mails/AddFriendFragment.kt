/*
 * Looks up one user id entered through the keyboard's search action, shows that profile's nickname
 * and avatar, and sends it a friend request. searchFriend asks the friendship manager for the
 * profile, then updates the views and records the id on the UI thread. addFriend reads the
 * recorded id and refuses the signed-in user's own id. It pops the navigation back stack once the
 * request succeeds. isAdding blocks repeat taps while a request is pending.
 */
package com.android.elab.or.business.mails

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.navigation.Navigation
import com.android.elab.or.R
import com.android.elab.or.databinding.FragmentAddFriendBinding
import com.android.elab.or.persional.AccountProfileManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.friendship.TIMFriendRequest
import com.tencent.imsdk.friendship.TIMFriendResult
import com.telnono.arch.base.BaseFragment
import com.telnono.arch.glide.GlideRoundTransform
import com.telnono.arch.utils.KeyboardUtils

class AddFriendFragment : BaseFragment<FragmentAddFriendBinding>() {

    /**
     * Set when an add starts and cleared on every outcome, so clicks are ignored while a request
     * is in flight.
     */
    private var isAdding: Boolean = false
    /**
     * Holds the id of the profile last shown, which addFriend sends; it stays empty until a search
     * finds one.
     */
    private var userId: String? = ""

    override fun getLayout(): Int = R.layout.fragment_add_friend

    override fun init(root: View?) {
        setToolbar("添加好友", true)
        // The result views stay hidden until a search succeeds, so the add button cannot be tapped
        // before an id is stored.
        mDataBinding?.stvFriendInfo?.visibility = View.GONE
        mDataBinding?.tvAddFriend?.visibility = View.GONE
        // Returns true for every action, consuming it. Only IME_ACTION_SEARCH starts a lookup, and
        // it sends the raw text, even when that text is empty.
        mDataBinding?.etSearch?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(v)
                searchFriend(mDataBinding?.etSearch?.text.toString())
            }
            return@setOnEditorActionListener true
        }
        mDataBinding?.tvAddFriend?.setOnClickListener {
            if (!isAdding) {
                addFriend(it)
            }
        }
    }

    private fun searchFriend(userId: String) {
        val identifiers: MutableList<String?> = ArrayList()
        identifiers.add(userId)
        TIMFriendshipManager.getInstance().getUsersProfile(identifiers, true,
            object : TIMValueCallBack<List<TIMUserProfile?>?> {
                override fun onError(code: Int, desc: String) {
                    // The callback's results are posted with runOnUiThread before they touch
                    // toasts or views. requireActivity() throws if the fragment is no longer
                    // attached by then.
                    requireActivity().runOnUiThread {
                        Toast.makeText(context, "${desc},错误码$code", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onSuccess(t: List<TIMUserProfile?>?) {
                    // A null list is dropped silently, and any previous result stays on screen.
                    if (t == null) return
                    if (t.isEmpty()) {
                        requireActivity().runOnUiThread {
                            Toast.makeText(context, "查无此人", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        requireActivity().runOnUiThread {
                            // Stored with the shown profile, so an add targets it even if a later
                            // search fails or the field is edited afterwards.
                            this@AddFriendFragment.userId = userId
                            mDataBinding?.stvFriendInfo?.visibility = View.VISIBLE
                            mDataBinding?.tvAddFriend?.visibility = View.VISIBLE
                            // Only the first profile is read, since a single identifier was
                            // requested.
                            mDataBinding?.stvFriendInfo?.setLeftString(t[0]?.nickName)
                            // Needs the binding and its left icon view to exist because of the !!.
                            // The avatar is center-cropped and given corners rounded by 4, with
                            // the logo shown while it loads.
                            Glide.with(requireContext()).load(t[0]?.faceUrl).placeholder(R.drawable.logo_elab)
                                .transform(CenterCrop(), GlideRoundTransform(requireContext(), 4))
                                .fitCenter().into(mDataBinding?.stvFriendInfo?.leftIconIV!!)
                        }
                    }
                }
            })
    }

    private fun addFriend(view: View) {
        isAdding = true
        // Compares the id with the signed-in account's id. isAdding is reset before returning, so
        // the button works again afterwards.
        if (AccountProfileManager.getInstance().userId == userId) {
            isAdding = false
            showToast("您不能加自己为好友！")
            return
        }
        val friendRequest = TIMFriendRequest(userId)
        TIMFriendshipManager.getInstance()
            .addFriend(friendRequest, object : TIMValueCallBack<TIMFriendResult?> {
                override fun onError(code: Int, desc: String?) {
                    // Clearing the flag on error lets the user tap again to retry.
                    isAdding = false
                    Toast.makeText(context, desc.toString(), Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(result: TIMFriendResult?) {
                    isAdding = false
                    // The nav controller is found from the tapped view, and popping it leaves this
                    // screen after a successful request.
                    Navigation.findNavController(view).popBackStack()
                }
            })
    }
}
