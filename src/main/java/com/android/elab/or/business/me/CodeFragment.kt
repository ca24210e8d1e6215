/*
 * Shows the current user's QR code: on init it sets the toolbar, then builds a QR bitmap from the
 * account's user id and puts it in the layout's image view.
 */
package com.android.elab.or.business.me

import android.graphics.BitmapFactory
import android.view.View

import com.android.elab.or.R
import com.android.elab.or.databinding.FragmentCodeBinding
import com.android.elab.or.persional.AccountProfileManager
import com.telnono.arch.base.BaseFragment
import com.telnono.arch.utils.QRUtils

class CodeFragment : BaseFragment<FragmentCodeBinding>() {
    override fun init(root: View?) {
        setToolbar("个人资料", true)
        createQR()
    }

    private fun createQR() {
        // The launcher icon is decoded and handed to QRUtils as the logo for the code.
        val logo = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        val qrcodeBitmap = QRUtils.createQRCodeBitmap(
            AccountProfileManager.instance.userId,
            logo
        )
        mDataBinding.ivQr.setImageBitmap(qrcodeBitmap)
    }
    override fun getLayout(): Int=R.layout.fragment_code

}
