/*
 * A bottom sheet that lists client tags as selectable rows and rebuilds them from the view model's
 * displayed tag list whenever that list changes. Tapping a row flips its selection and reports the
 * new state to the view model. The main button asks the view model to confirm the choice. The view
 * model's dismiss event, or the toolbar action button, closes the sheet. The add row opens
 * NewTagFragment.
 */
package com.garrorel.club.page_clients_impl.ui.tags.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.os.bundleOf
import androidx.core.view.children
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRowCluster
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.fullexpandeddialog.FullExpandedBottomSheetDialogFragment
import com.garrorel.club.page_clients_impl.R
import com.garrorel.club.page_clients_impl.di.injector
import com.garrorel.club.page_clients_impl.ui.new_tag.view.NewTagFragment
import com.garrorel.club.page_clients_impl.ui.tags.viewmodel.TagsViewModel
import com.google.android.material.button.MaterialButton
import javax.inject.Inject
import timber.log.Timber

class TagsFragment :
    FullExpandedBottomSheetDialogFragment<TagsViewModel>(
        TagsViewModel::class,
        R.layout.page_clients_fragment_tags
    ) {

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Injection fills abstractViewModelFactory here, at attach time, before onViewCreated reads
     * viewModel.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        injector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.displayedTagsLiveData.observe(viewLifecycleOwner, ::setTags)
        viewModel.dismissLiveData.observe(viewLifecycleOwner) {
            dismiss()
        }
        requireView().findViewById<UiKitTableRow>(R.id.addTagRow).setOnClickListener {
            // The new-tag sheet is shown on the parent fragment manager, so it is a sibling of
            // this sheet rather than its child.
            NewTagFragment.createFragment().show(parentFragmentManager, null)
        }
        requireView().findViewById<MaterialButton>(R.id.mainButton).setOnClickListener {
            viewModel.onChooseClick()
        }
        requireView()
            .findViewById<MaterialButton>(R.id.toolbarActionButton)
            .setOnClickListener { dismiss() }
    }

    /**
     * Every tag row is thrown away and built again, so rows keep no state between updates. For a
     * list of three tags, the old rows are removed and three new rows are appended after the kept
     * add row.
     */
    private fun setTags(tags: List<TagsViewModel.ClientTagWithSelection>) {
        val currentViews = requireView().findViewById<UiKitTableRowCluster>(R.id.tagsCluster)
        Timber.d("currentViews = ${currentViews.children.count()}")
        clearTags()
        tags.forEach(::addTag)
    }

    /**
     * Only the child whose id is addTagRow survives; every other child of the cluster is treated
     * as a tag row.
     */
    private fun clearTags() {
        // Children are copied first so removing views does not disturb the iteration
        requireView()
            .findViewById<UiKitTableRowCluster>(R.id.tagsCluster)
            .children
            .toList()
            .filter { it.id != R.id.addTagRow }
            .forEach {
                requireView()
                    .findViewById<UiKitTableRowCluster>(R.id.tagsCluster)
                    .removeView(it)
            }
    }

    private fun addTag(tag: TagsViewModel.ClientTagWithSelection) {
        val cluster = requireView().findViewById<UiKitTableRowCluster>(R.id.tagsCluster)
        val row = UiKitTableRow(requireContext()).apply {
            startViewType = UiKitTableRow.StartViewType.COLOR
            startColor = tag.tag.color.code
            text = tag.tag.name
            isSelected = tag.isSelected
            // The row flips its own state first and then passes the new value. Tapping an
            // unselected row therefore sends true for that tag's id.
            setOnClickListener {
                isSelected = !isSelected
                viewModel.onTagClick(tag.tag.id, isSelected)
            }
        }
        // With MATCH_PARENT width, each row spans the cluster, and its height follows its content.
        cluster.addView(row, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    companion object {

        /**
         * The client id is stored under the key CLIENT_ID, so whatever reads it must use the same
         * key.
         */
        fun createFragment(clientId: Long): TagsFragment {
            return TagsFragment().apply {
                arguments = bundleOf(
                    "CLIENT_ID" to clientId,
                )
            }
        }
    }
}
