package com.garrorel.club.page_clients_impl.ui.client_profile.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garrorel.club.core.uikit.view.UiKitAvatarView
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core.uikit.view.labels.UiKitLabelsLayout
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow
import com.garrorel.club.core_entity.Lifestyle
import com.garrorel.club.core_entity.client.ClientProfile
import com.garrorel.club.core_entity.client.UserLastHealth
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.content.ContentStateController
import com.garrorel.club.core_ui.glide.targets.ProfileViewAvatarGlideTarget
import com.garrorel.club.page_clients_impl.R
import com.garrorel.club.page_clients_impl.di.getInjector
import com.garrorel.club.page_clients_impl.ui.client_profile.items.ClientProgramItem
import com.garrorel.club.page_clients_impl.ui.client_profile.viewmodel.ClientProfileViewModel
import com.google.android.material.chip.ChipGroup
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import javax.inject.Inject

class ClientProfileFragment :
    BaseFragment<ClientProfileViewModel>(
        ClientProfileViewModel::class,
        R.layout.page_clients_fragment_client_profile
    ) {
    companion object {
        fun createFragment(
            clientId: Long,
            userLastHealth: UserLastHealth?
        ): ClientProfileFragment =
            ClientProfileFragment().apply {
                // Every value must be a type Bundle accepts, otherwise bundleOf throws.
                // userLastHealth may be null.
                arguments = bundleOf(
                    "CLIENT_ID_ARG" to clientId,
                    "USER_LAST_HEALTH_ARG" to userLastHealth
                )
            }
    }

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    private val contentStateController = ContentStateController(
        contentViewIds = listOf(R.id.contentView),
        progressViewIds = listOf(R.id.progressIndicator)
    )

    private val programsItemAdapter = ItemAdapter<ClientProgramItem>()
    private val fastAdapter = FastAdapter.with(programsItemAdapter)

    private lateinit var listener: Listener

    interface Listener {
        fun onClientHealthClick(clientProfile: ClientProfile)
        fun onClientStatusClick(
            name: String,
            avatar: String,
            userLastHealth: UserLastHealth?
        )

        fun onClientTagsClick(clientId: Long)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens in onAttach so the view model factory is set before onViewCreated uses
        // viewModel.
        getInjector(this).inject(this)
        // Target fragment first, then the nearest parent fragment, then the activity
        listener = ((targetFragment as? Listener)
            ?: generateSequence(parentFragment) { it.parentFragment }
                .find { it is Listener } as? Listener
            ?: activity as? Listener)
            ?: throw IllegalStateException("Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentStateController.attachView(view)

        with(requireView().findViewById<RecyclerView>(R.id.clientProgramsRecyclerView)) {
            adapter = fastAdapter
        }

        requireView().findViewById<UiKitAvatarView>(R.id.avatarView).setOnClickListener {
            viewModel.onAvatarClick()
        }

        requireView().findViewById<UiKitToolbar>(R.id.toolbar).setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        requireView().findViewById<UiKitTableRow>(R.id.phoneRow)
            .setOnClickListener { viewModel.onPhoneClick() }
        viewModel.contentLiveData.observe(viewLifecycleOwner, contentStateController::setState)
        // Listeners are set again on every emission so that clicks always use the latest profile,
        // not the first one.
        viewModel.clientProfileLiveData.observe(viewLifecycleOwner, { profile ->
            setProfile(profile)
            requireView().findViewById<UiKitTableRow>(R.id.healthTableRow).setOnClickListener {
                listener.onClientHealthClick(profile)
            }
            requireView().findViewById<UiKitTableRow>(R.id.tagsTableRow).apply {
                setOnClickListener {
                    listener.onClientTagsClick(profile.id)
                }
            }
        })
        viewModel.userLastHealthLiveData.observe(viewLifecycleOwner, {
            // The avatar outline shows only while a last-health value exists.
            requireView().findViewById<UiKitAvatarView>(R.id.avatarView).setOutlined(it != null)
        })
        viewModel.callOnClientStatusClickLiveData.observe(viewLifecycleOwner, {
            listener.onClientStatusClick(it.name, it.avatar, it.userLastHealth)
        })
        viewModel.callLiveData.observe(viewLifecycleOwner, this::call)
        setUpTagsTableRow()
    }

    private fun setUpTagsTableRow() {
        // Makes the tags row title wrap its text and pins it to the start (bias 0). The parameters
        // are changed in place, so requestLayout() is needed to apply them.
        val tagsTableRowTitlesLayout = requireView().findViewById<UiKitTableRow>(R.id.tagsTableRow)
            .findViewById<ConstraintLayout>(com.garrorel.club.core.uikit.R.id.titlesLayout)
        tagsTableRowTitlesLayout.findViewById<TextView>(com.garrorel.club.core.uikit.R.id.textView).layoutParams.width =
            ViewGroup.LayoutParams.WRAP_CONTENT
        (tagsTableRowTitlesLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            horizontalBias = 0f
        }
        tagsTableRowTitlesLayout.requestLayout()
    }

    fun setProfile(clientProfile: ClientProfile) {
        requireView().findViewById<TextView>(R.id.titleTextView).text =
            "${clientProfile.name ?: ""} ${clientProfile.lastName ?: ""}".trim()
        val profileChipGroup = requireView().findViewById<ChipGroup>(R.id.profileChipGroup)
        // Clears the chips first, because setProfile runs on every profile emission and would
        // otherwise add duplicates.
        profileChipGroup.removeAllViews()
        // The plural form follows the age, so 1 and 5 can pick different words.
        clientProfile.age?.let { addInfoChip("$it ${resources.getQuantityString(R.plurals.general_ages, it)}") }
        clientProfile.city?.let { addInfoChip(it) }
        clientProfile.height?.let { addInfoChip("$it ${getString(R.string.questionary_height_units)}") }
        clientProfile.weight?.let { addInfoChip("$it ${getString(R.string.questionary_weight_units)}") }
        clientProfile.lifestyle?.let {
            addInfoChip(
                getString(
                    R.string.general_title_lifestyle,
                    getLifestyle(it)
                )
            )
        }
        clientProfile.avatar?.let { setProfileAvatar(it) }
        // A null participation list leaves the programs already shown in place. Only a non-null
        // list replaces them.
        clientProfile.clientParticipation?.let { programs ->
            programsItemAdapter.set(programs.map { ClientProgramItem(it) })
        }
        requireView().findViewById<UiKitTableRow>(R.id.phoneRow).setText(clientProfile.phone)
        requireView().findViewById<UiKitTableRow>(R.id.tagsTableRow).setLabels(
            clientProfile.tags.map {
                UiKitLabelsLayout.Label(
                    text = it.name,
                    colorHex = it.color.code
                )
            }
        )
    }

    private fun addInfoChip(text: String) {
        requireView().findViewById<ChipGroup>(R.id.profileChipGroup)
            .let { chipGroup ->
                val textView = TextView(
                    ContextThemeWrapper(requireContext(), R.style.UiKit_Label_Default), null, 0
                ).apply { this.text = text }
                chipGroup.addView(
                    textView,
                    ViewGroup.LayoutParams(
                        ChipGroup.LayoutParams.WRAP_CONTENT,
                        ChipGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            }
    }

    private fun setProfileAvatar(url: String) {
        // Glide.with(view) ties the load to that view's lifecycle.
        Glide.with(requireView().findViewById<UiKitAvatarView>(R.id.avatarView))
            .load(url)
            .into(ProfileViewAvatarGlideTarget(requireView().findViewById(R.id.avatarView)))
    }

    private fun getLifestyle(lifestyle: Lifestyle) = getString(
        when (lifestyle) {
            Lifestyle.ACTIVE -> R.string.questionary_lifestyle_active
            Lifestyle.SEDENTARY -> R.string.questionary_lifestyle_sitting
            Lifestyle.AGILE -> R.string.questionary_lifestyle_mobile
        }
    )

    private fun call(phone: String) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phone")
        startActivity(intent)
    }

    override fun onDestroyView() {
        contentStateController.detachView()
        // Clears the adapter before super.onDestroyView(), while requireView() still returns the
        // view. The fragment-scoped fastAdapter outlives each view, and without this the old
        // RecyclerView would stay referenced from it.
        requireView().findViewById<RecyclerView>(R.id.clientProgramsRecyclerView).adapter = null
        super.onDestroyView()
    }
}
