package com.android.elab.or.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.elab.or.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet of the avatar change; 取消 closes it.
 */
class UpLoadAvatarBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_upload_avatar, container, false)
        view.findViewById<View>(R.id.tv_avatar_cancel).setOnClickListener { dismiss() }
        return view
    }
}
