/*
 * Shows a story-style client status screen: an avatar, a name, a health status with its symptoms,
 * and a timed progress bar. createFragment packs the three inputs into the fragment arguments. The
 * view model, built by an injected factory, exposes avatar, name and health as LiveData, which
 * onViewCreated binds onto the story status view and a column of symptom chips. The screen closes
 * through a back press, either from the close button or when the progress bar finishes. The
 * progress bar is cleared in onDestroyView.
 */
package com.garrorel.club.page_clients_impl.ui.client_status.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.os.bundleOf

import com.bumptech.glide.Glide
import com.garrorel.club.core.uikit.view.UiKitStoryStatusView
import com.garrorel.club.core.uikit.view.health_status.UiKitHealthStatusSymptomChip
import com.garrorel.club.core.uikit.view.utils.dpToPxInt
import com.garrorel.club.core_entity.client.UserLastHealth
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.glide.targets.StoryStatusViewAvatarGlideTarget
import com.garrorel.club.page_clients_impl.R
import com.garrorel.club.page_clients_impl.di.injector
import com.garrorel.club.page_clients_impl.ui.client_status.viewmodel.ClientStatusViewModel
import com.genius.multiprogressbar.MultiProgressBar

import javax.inject.Inject

class ClientStatusFragment : BaseFragment<ClientStatusViewModel>(
    ClientStatusViewModel::class, R.layout.page_clients_fragments_client_status
) {
    companion object {
        /**
         * The keys are plain strings. The health object goes into the bundle as is, so bundleOf
         * throws if UserLastHealth is not a type a Bundle can hold.
         */
        fun createFragment(
            avatar: String,
            name: String,
            userLastHealth: UserLastHealth
        ): ClientStatusFragment {
            return ClientStatusFragment().apply {
                arguments = bundleOf(
                    "USER_AVATAR_ARG" to avatar,
                    "USER_NAME_ARG_ARG" to name,
                    "USER_LAST_HEALTH_ARG" to userLastHealth,
                )
            }
        }
    }

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Injection runs in onAttach, before onViewCreated. This sets the lateinit factory before the
     * view model is first used; reading it unset would throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        injector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The close button and the finished progress bar both leave through the same back press.
        requireView().findViewById<ImageView>(R.id.closeImageView).setOnClickListener {
            requireActivity().onBackPressed()
        }

        setUpProgressBar()

        viewModel.apply {
            // The observers are tied to viewLifecycleOwner, so they stop when the view is
            // destroyed and are added again for a new view.
            avatarLiveData.observe(viewLifecycleOwner) { avatar ->
                setAvatar(avatar)
            }

            // A null name is shown as an empty string.
            nameLiveData.observe(viewLifecycleOwner) { name ->
                requireView().findViewById<UiKitStoryStatusView>(R.id.storyStatusView).setName(name.orEmpty())
            }

            // A null health value is ignored, leaving status and chips untouched.
            userLastHealthLiveData.observe(viewLifecycleOwner) { health ->
                health?.let(::setUserLastHealth)
            }
        }
    }

    /**
     * The bar starts as soon as the view is created. When it finishes, the screen is closed.
     */
    private fun setUpProgressBar() {
        requireView().findViewById<MultiProgressBar>(R.id.progressBar).apply {
            setFinishListener(object : MultiProgressBar.ProgressFinishListener {
                override fun onProgressFinished() {
                    requireActivity().onBackPressed()
                }
            })
            start()
        }
    }

    /**
     * The avatar URL may be null. The image is delivered to a custom target wrapping
     * storyStatusView, and Glide.with(view) scopes the request to that view's host.
     */
    private fun setAvatar(avatar: String?) {
        Glide.with(requireView().findViewById<UiKitStoryStatusView>(R.id.storyStatusView))
            .load(avatar)
            .into(
                StoryStatusViewAvatarGlideTarget(
                    requireView().findViewById(
                        R.id.storyStatusView
                    )
                )
            )
    }

    /**
     * Each symptom adds one checked, non-checkable chip. Chips are appended after any children the
     * layout already holds.
     */
    private fun setUserLastHealth(userLastHealth: UserLastHealth) {
        requireView().findViewById<UiKitStoryStatusView>(R.id.storyStatusView)
            .setStatus(userLastHealth.name)

        userLastHealth.symptoms.forEach {
            requireView().findViewById<LinearLayout>(R.id.symptomsLinearLayout).apply {
                addView(
                    UiKitHealthStatusSymptomChip(requireContext()).apply {
                        text = it.name
                        isChecked = true
                        isCheckable = false
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        ).apply {
                            // setMargins takes left, top, right, bottom, so only a 12dp bottom
                            // gap, converted to pixels, separates the chips.
                            setMargins(0, 0, 0, dpToPxInt(12f))
                        }
                    }
                )
            }
        }
    }

    override fun onDestroyView() {
        // This runs before super.onDestroyView, while the view still exists. requireView would
        // throw if there were no view.
        requireView().findViewById<MultiProgressBar>(R.id.progressBar).clear()
        super.onDestroyView()
    }
}
