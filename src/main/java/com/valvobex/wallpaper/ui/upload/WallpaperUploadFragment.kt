/*
 * Lets the user pick an image from storage, previews it, and hands the view model a local File to
 * upload, opening loading and result dialogs as upload events arrive. When the view is created it
 * checks read-storage permission: if held or granted it launches the content picker, otherwise it
 * shows an instruction dialog whose answer, returned as a fragment result, opens app settings or
 * pops back. A file uri is resolved to a canonical path and refused if it lies inside the app's
 * own data directory. An existing file is used directly; any other uri is downloaded by Glide into
 * a file. Navigation calls are guarded by the current destination.
 */
package com.valvobex.wallpaper.ui.upload

import android.content.ContentResolver
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.valvobex.util.hasPermissions
import com.valvobex.util.openAppSettings
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.WallpaperUploadFragmentBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.report.report
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.base.LogLifecycleFragment
import java.io.File

class WallpaperUploadFragment : LogLifecycleFragment() {

    companion object {
        /**
         * The same array is used for the initial permission check and for the permission request.
         */
        val REQUIRED_PERMISSIONS = arrayOf("android.permission.READ_EXTERNAL_STORAGE")
    }

    private val viewModel: WallpaperUploadViewModel by viewModels { getViewModelFactory(this) }

    private var binding: WallpaperUploadFragmentBinding by autoCleared()

    /**
     * Registered as a field so the launcher exists before the fragment starts. Counts as granted
     * only when every requested permission maps to true.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val allGranted = permissions.all { it.value }
        if (allGranted) {
            onPermissionsGranted()
        } else {
            onPermissionDenied()
        }
    }

    /**
     * A null uri means nothing was picked, so the screen closes and a failure toast is shown.
     */
    private val getContent = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            handleImage(uri)
        } else {
            findNavController().popBackStack()
            // The toast uses the application context because this fragment has just been popped.
            Toast.makeText(
                requireContext().applicationContext,
                R.string.upload_failed,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun handleImage(uri:Uri) {
        // Only file uris are checked against the filesystem; content uris go straight to Glide.
        val isFileUri = ContentResolver.SCHEME_FILE.equals(uri.scheme, ignoreCase = true)
        val localFile = if (isFileUri) {
            // canonicalFile resolves ".." and symlinks, so the data-directory check below sees the
            // real location. A resolution failure yields null, which is then refused.
            uri.path?.let { runCatching { File(it).canonicalFile }.getOrNull() }
        } else {
            null
        }
        // Example: with dataDir /data/user/0/app, the path /sdcard/../data/user/0/app/files/x
        // canonicalises into dataDir and is refused.
        if (isFileUri && (localFile == null || isAppDataFile(localFile))) {
            findNavController().popBackStack()
            Toast.makeText(
                requireContext().applicationContext,
                R.string.upload_failed,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // The preview is shown for every accepted uri and bypasses Glide's memory cache.
        Glide.with(this).load(uri).skipMemoryCache(true).into(binding.imageView)
        // An existing local file needs no download.
        if (localFile != null && localFile.exists()) {
            viewModel.file = localFile
            return
        }
        // The uri does not point to a readable local file, so let Glide fetch it into one
        Glide.with(this).downloadOnly().load(uri).skipMemoryCache(true)
            .into(object: CustomTarget<File>(){
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    viewModel.file = resource
                }

                // When Glide clears the target, the view model drops the file reference.
                override fun onLoadCleared(placeholder: Drawable?) {
                    viewModel.file = null
                }
            })
    }

    /**
     * If the data directory cannot be resolved, this returns true, so the file is refused. Adding
     * the separator keeps /data/user/0/app2 from matching /data/user/0/app.
     */
    private fun isAppDataFile(file: File): Boolean {
        val dataDir = runCatching {
            File(requireContext().applicationInfo.dataDir).canonicalPath
        }.getOrNull() ?: return true
        return file.path == dataDir || file.path.startsWith(dataDir + File.separator)
    }

    /**
     * Checked before navigating, because navigation actions resolve only from the expected
     * destination.
     */
    private fun isLoadingPageTop() = findNavController().currentDestination?.id == R.id.loading_dest

    private fun isUploadPageTop() = findNavController().currentDestination?.id == R.id.wallpaper_upload_dest

    /**
     * The request key must match the "permissionRational" listener registered in onCreate.
     */
    private fun onPermissionDenied() {
        findNavController().navigate(
            NavGraphDirections.toInstruction(
                "permissionRational",
                getString(R.string.permission_error),
                getString(R.string.permission_rational, getString(R.string.app_name)),
                getString(R.string.settings),
                getString(R.string.dismiss)
            )
        )
    }

    private fun onPermissionsGranted() {
        getContent.launch("image/*")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A "requestDismissed" result closes this screen.
        setFragmentResultListener("requestDismissed") { _, _ ->
            findNavController().popBackStack()
        }
        // Registered on the activity's fragment manager and bound to this fragment's lifecycle.
        // Accepting opens app settings; any other answer pops back.
        requireActivity().supportFragmentManager.setFragmentResultListener("permissionRational", this) { requestKey, bundle ->
            if (requestKey == "permissionRational") {
                if (bundle.getBoolean("accepted")) {
                    openAppSettings(requireActivity())
                } else {
                    findNavController().popBackStack()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WallpaperUploadFragmentBinding.inflate(inflater, container, false).apply {
            viewModel = this@WallpaperUploadFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, with the view model's extra bundle.
        report("upload", "show", viewModel.reportExtraBundle)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A true status opens the loading dialog, but only from the upload page. A false status
        // sends "requestFinish" only while the loading dialog is on top.
        viewModel.uploadingStatusChangedEvent.observe(viewLifecycleOwner, EventObserver { uploading ->
            if (uploading) {
                if (isUploadPageTop()) {
                    findNavController().navigate(
                        WallpaperUploadFragmentDirections.toLoadingDialog(
                            getString(R.string.uploading)
                        )
                    )
                }
            } else {
                if (isLoadingPageTop()) {
                    setFragmentResult("requestFinish", bundleOf())
                }
            }
        })

        // The message dialog is opened only when the upload page is the current destination.
        viewModel.uploadResultEvent.observe(viewLifecycleOwner, EventObserver { success->
            if (isUploadPageTop()) {
                findNavController().navigate(WallpaperUploadFragmentDirections.toMessageDialog(success = success))
            }
        })

        // Runs each time the view is created, so recreating the view launches the picker again.
        if (hasPermissions(requireContext().applicationContext, REQUIRED_PERMISSIONS)) {
            onPermissionsGranted()
        } else {
            requestPermissionLauncher.launch(REQUIRED_PERMISSIONS)
        }
    }

}
