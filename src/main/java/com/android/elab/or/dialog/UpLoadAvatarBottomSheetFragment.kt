/*
 * Both the camera and the gallery end in the same file in the app's cache, so the upload takes no
 * argument but that path. The camera writes there directly through a FileProvider URI, while a
 * picked picture is copied over it first. The upload's success callback shows a toast, sends an
 * "Update" message to the host activity and closes the sheet; a failure only shows the error and
 * keeps the sheet open.
 */
package com.android.elab.or.dialog

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import com.android.elab.or.R
import com.android.elab.or.vm.BaseViewModel
import com.android.elab.or.vm.ELabORViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telnono.arch.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * Bottom sheet of the avatar change: a photo from the camera or a picture from the gallery goes to
 * a file of the app's cache and is uploaded; 取消 closes it.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class UpLoadAvatarBottomSheetFragment : Hilt_UpLoadAvatarBottomSheetFragment() {

    /**
     * Scoped to this fragment, so the view model lives only as long as the sheet.
     */
    private val viewModel: ELabORViewModel by viewModels()
    /**
     * Lazy because requireContext needs the fragment to be attached; the same file is overwritten
     * by every photo or pick.
     */
    private val avatarFile by lazy { File(requireContext().cacheDir, "avatar.jpg") }

    /**
     * Launchers must be registered before the fragment is created, which property initializers
     * ensure; saved is false when the user leaves the camera without a photo, and then nothing is
     * uploaded.
     */
    private val takePhoto = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        if (saved) upload()
    }

    private val pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let {
            // Copies the picked content over the avatar file; use closes both streams even if the
            // copy throws.
            requireContext().contentResolver.openInputStream(it)?.use { input ->
                avatarFile.outputStream().use { output -> input.copyTo(output) }
            }
            // Runs after the copy completes, inside the non-null branch; a cancelled pick gives a
            // null uri and skips upload.
            upload()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_upload_avatar, container, false)
        view.findViewById<View>(R.id.tv_avatar_camera).setOnClickListener {
            // The app's FileProvider shares the cache directory, so the camera writes straight
            // into the avatar file.
            takePhoto.launch(FileProvider.getUriForFile(requireContext(),
                requireContext().packageName + ".updateFileProvider", avatarFile))
        }
        view.findViewById<View>(R.id.tv_avatar_gallery).setOnClickListener { pickPhoto.launch("image/*") }
        view.findViewById<View>(R.id.tv_avatar_cancel).setOnClickListener { dismiss() }
        return view
    }

    private fun upload() {
        // The file path, not the URI, goes to the view model, so the upload reads the local copy.
        viewModel.uploadAvator(avatarFile.path, object : BaseViewModel.ResultAction<String>() {
            override fun onSuccess(result: String) {
                // requireContext assumes the fragment is still attached when the result arrives.
                Toast.makeText(requireContext(), R.string.avatar_success, Toast.LENGTH_SHORT).show()
                (requireActivity() as BaseActivity<*>).sendMessage("Update")
                // Closes the sheet only after the activity has been told to refresh.
                dismiss()
            }

            override fun onFailure(error: String) {
                // The error text from the view model is shown as is, and the sheet stays open for
                // another try.
                Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
            }
        })
    }
}
