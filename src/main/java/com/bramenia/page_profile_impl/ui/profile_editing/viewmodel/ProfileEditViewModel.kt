/*
 * Backs a profile editing screen by copying each profile from the interactor's flow into LiveData
 * and seeding the editable names from it. Change callbacks record edits, and onSaveClicked checks
 * the names, decides whether to attach the selected image, calls the interactor and then signals
 * the screen to close.
 */
package com.bramenia.page_profile_impl.ui.profile_editing.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_entity.profile.Profile
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.ProfileInteractor
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.io.File
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ProfileEditViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val profileInteractor: ProfileInteractor
) : BaseViewModel() {

    val profileLiveData = MutableLiveData<Profile>()
    val saveButtonIsLoadingLiveData = MutableLiveData<Boolean>()
    val closeLiveData = SingleLiveEvent<Unit>()

    /**
     * Each flow emission overwrites these with non-null names, so a later emission replaces
     * unsaved edits.
     */
    private var name = ""
    private var lastName = ""
    /**
     * Stays empty until a file is selected, and an empty path has no extension, so the save goes
     * without an image.
     */
    private var filePath = ""

    init {
        observeProfile()
    }

    private fun observeProfile() {
        launch {
            profileInteractor.profileFlow.collect { profile ->
                profileLiveData.value = profile
                profile.name?.let { name = it }
                profile.lastName?.let { lastName = it }
            }
        }
    }

    fun onNameChanged(name: String) {
        this.name = name
    }

    fun onLastNameChanged(lastName: String) {
        this.lastName = lastName
    }

    fun onFileSelected(path: String) {
        filePath = path
    }

    fun onSaveClicked() {
        // Saving is skipped with no feedback when either name is empty.
        if (name.isEmpty() || lastName.isEmpty())
            return
        launch {
            saveButtonIsLoadingLiveData.value = true
            try {
                val imageFile = File(filePath)
                // Takes the text after the last dot, uppercased to match the enum names:
                // "me.photo.jpg" gives "JPG", and a name without a dot gives "".
                val ext = imageFile.name.substringAfterLast('.', "").uppercase()
                // The avatar is sent only if it is small enough and has an allowed extension
                val imageFileIsUsed = imageFile.run {
                    length() <= AVATAR_MAX_LENGTH &&
                            AllowedImageTypes.values().map { it.name }.contains(ext)
                }
                if (imageFileIsUsed) {
                    profileInteractor.updateProfile(
                        name = name, lastName = lastName, image = imageFile
                    )
                } else {
                    profileInteractor.updateProfile(
                        name = name, lastName = lastName
                    )
                }
                closeLiveData.call()
            } finally {
                saveButtonIsLoadingLiveData.value = false
            }
        }
    }


    /**
     * An extension is allowed when it equals one of these constant names.
     */
    enum class AllowedImageTypes{JPG, JPEG, PNG}

    @AssistedFactory
    interface Factory: AssistedSavedStateViewModelFactory<ProfileEditViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): ProfileEditViewModel
    }

    companion object {
        private const val AVATAR_MAX_LENGTH = 15_360_000 //15 360 КБ max
    }

}
