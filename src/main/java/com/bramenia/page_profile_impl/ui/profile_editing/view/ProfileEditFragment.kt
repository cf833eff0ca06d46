/*
 * Edits the user's first name, last name and avatar, and passes each change to
 * ProfileEditViewModel while rendering that model's LiveData. In onAttach it injects dependencies,
 * finds the nearest PagerOwner and registers two result launchers. Changing the avatar is a chain:
 * button, storage permission, gallery pick, a MediaStore lookup of the file path, an extension
 * check, then onFileSelected plus a local preview. onStart and onStop hide and restore the pager's
 * bottom divider, and onError sorts failures by text inside the exception message.
 */
package com.bramenia.page_profile_impl.ui.profile_editing.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.garrorel.club.core.uikit.view.UiKitAvatarView
import com.garrorel.club.core.uikit.view.UiKitLoadingButtonLayout
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core_entity.profile.Profile
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.glide.targets.ProfileViewAvatarGlideTarget
import com.garrorel.club.core_ui.pager.PagerOwner
import com.bramenia.page_profile_impl.R
import com.bramenia.page_profile_impl.di.injector
import com.bramenia.page_profile_impl.ui.profile_editing.viewmodel.ProfileEditViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

import javax.inject.Inject

class ProfileEditFragment : BaseFragment<ProfileEditViewModel>(
    viewModelClass = ProfileEditViewModel::class,
    layoutRes = R.layout.page_profile_fragment_profile_edit
) {

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * This stays null when no target, ancestor fragment or activity implements PagerOwner, which
     * is why every use goes through ?.
     */
    private var pagerOwner: PagerOwner? = null
    /**
     * Both launchers are assigned in onAttach, so they are registered before the fragment is
     * created, as the activity result API requires.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injector.inject(this)

        // Target fragment first, then the nearest parent fragment, then the activity
        var pager: PagerOwner? = targetFragment as? PagerOwner
        if (pager == null) {
            var fragment: Fragment = this
            // Walks up one ancestor per pass. For example, if this fragment sits in A, which sits
            // in PagerOwner B, the first pass checks A, the second finds B and stops.
            while (true) {
                // At the top of the fragment tree the search falls back to the activity, and that
                // cast may also give null.
                if (fragment.parentFragment == null) {
                    pager = activity as? PagerOwner
                    break
                }
                // This cannot throw, because the check just above confirmed a parent exists.
                fragment = fragment.requireParentFragment()
                if (fragment is PagerOwner) {
                    pager = fragment
                    break
                }
            }
        }
        pagerOwner = pager

        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val data = result.data
            // A cancelled pick gives no intent or no URI, and then nothing happens.
            val imageUri = data?.data
            if (imageUri != null) {
                // If the path cannot be resolved, the pick is dropped without feedback.
                val filePath = getFullPath(imageUri)
                if (filePath != null) {
                    // The suffix test ignores case, so a path ending in ".JPG" is accepted
                    // as well.
                    val isImageFile = listOf(".jpg", ".jpeg", ".png").any { filePath.endsWith(it, ignoreCase = true) }

                    // Other file types are ignored silently. The view model gets the path before
                    // the preview is drawn.
                    if (isImageFile) {
                        viewModel.onFileSelected(filePath)
                        setSelectedFile(filePath)
                    }
                }
            }
        }

        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // If permission is denied, the gallery is not opened and nothing else is shown.
                openGallery()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setProfile calls setText, which fires the text watchers below, so each profile update
        // also sends the same names back through onNameChanged and onLastNameChanged.
        viewModel.profileLiveData.observe(viewLifecycleOwner) {
            setProfile(it)
        }

        viewModel.saveButtonIsLoadingLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<UiKitLoadingButtonLayout>(R.id.saveButtonLayout).isLoading =
                it
        }

        // Closing reuses the back press, just as the toolbar's navigation icon does.
        viewModel.closeLiveData.observe(viewLifecycleOwner) {
            requireActivity().onBackPressed()
        }

        requireView().findViewById<MaterialButton>(R.id.saveButton).setOnClickListener {
            viewModel.onSaveClicked()
        }
        requireView().findViewById<MaterialButton>(R.id.changeAvatarButton).setOnClickListener {
            // The gallery opens only from the permission callback in onAttach, never directly from
            // this click.
            requestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        requireView().findViewById<UiKitToolbar>(R.id.toolbar).setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        requireView().findViewById<TextInputLayout>(R.id.nameInput).editText?.addTextChangedListener(
            object :
                TextWatcher {
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) =
                    Unit

                // Each edit sends the whole current text, not only the changed characters.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onNameChanged(s.toString())
                }
            })

        requireView().findViewById<TextInputLayout>(R.id.lastNameInput).editText?.addTextChangedListener(
            object :
                TextWatcher {
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) =
                    Unit

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onLastNameChanged(s.toString())
                }
            })
    }

    /**
     * When avatarUrl is null, the avatar view keeps whatever it already shows.
     */
    private fun setProfile(profile: Profile) {
        requireView().findViewById<TextInputLayout>(R.id.nameInput).editText?.setText(profile.name)
        requireView().findViewById<TextInputLayout>(R.id.lastNameInput).editText?.setText(profile.lastName)
        profile.avatarUrl?.let {
            Glide.with(requireView().findViewById<UiKitAvatarView>(R.id.avatarView))
                .load(it)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ProfileViewAvatarGlideTarget(requireView().findViewById(R.id.avatarView)))
        }
    }

    /**
     * Previews the picked local file in the same avatar view and target, with the same caching
     * settings, before anything is saved.
     */
    private fun setSelectedFile(path: String) {
        Glide.with(requireView().findViewById<UiKitAvatarView>(R.id.avatarView))
            .load(path)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(ProfileViewAvatarGlideTarget(requireView().findViewById(R.id.avatarView)))
    }

    /**here we are creating an intent to open the gallery, we are specifying the action
    we will select what we want to use mime types, in this case we want images*/
    private fun openGallery() {
        // These types match the suffixes that the result callback accepts: .jpg, .jpeg and .png.
        val mimeTypes = arrayOf("image/jpg", "image/jpeg", "image/png")
        val intent = Intent()
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        intent.action = Intent.ACTION_PICK
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        resultLauncher.launch(intent)
    }

    /**
     * Uses the text after the last ':' in the URI's last segment as a MediaStore _ID, so both
     * "image:42" and "42" give "42". It then returns the DATA column of the first matching row, or
     * null when the segment, the cursor or the row is missing.
     */
    private fun getFullPath(uri: Uri): String? {
        var result: String?
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val id: String = uri.lastPathSegment?.split(":")?.last() ?: return null
        val cursor = requireContext().contentResolver
            .query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                MediaStore.Images.Media._ID + "=?",
                arrayOf(id), null
            )
        if (cursor == null) {
            return null
        } else {
            // getColumnIndex returns -1 when the projection column is absent from the cursor.
            val columnIndex = cursor.getColumnIndex(projection[0])
            if (cursor.moveToFirst()) {
                result = cursor.getString(columnIndex)
            } else result = null
            // The cursor is closed whether or not a row was found.
            cursor.close()
        }
        Log.e("MyLog", "uri $uri")
        Log.e("MyLog", "filePath $result")
        return result
    }

    override fun onStart() {
        super.onStart()
        // Hides the divider while this screen is started. onStop restores it before calling super.
        pagerOwner?.setBottomNavigationDividerIsVisible(false)
    }

    override fun onStop() {
        pagerOwner?.setBottomNavigationDividerIsVisible(true)
        super.onStop()
    }

    override fun onDetach() {
        super.onDetach()
        resultLauncher.unregister()
    }

    override fun onError(t: Throwable) {
        // Matching is by substring, so a message such as "HTTP 401" counts as an auth error. The
        // 401 check runs first, so a message holding both codes goes to onAuthError. With no
        // pagerOwner, a 401 gets no handling at all.
        if (t.message?.contains(ERROR_UNAUTHORISED_CODE) == true) {
            pagerOwner?.onAuthError()
        } else if (t.message?.contains(ERROR_BAD_REQUEST) == true) {
            Toast.makeText(
                requireContext(),
                getString(R.string.avatar_loading_error),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            super.onError(t)
        }
    }

    companion object {
        /**
         * Both codes are looked for as plain text inside the exception message, not as parsed
         * status codes.
         */
        private const val ERROR_UNAUTHORISED_CODE = "401"
        private const val ERROR_BAD_REQUEST = "400"

        fun createFragment(): ProfileEditFragment {
            return ProfileEditFragment()
        }
    }

}
