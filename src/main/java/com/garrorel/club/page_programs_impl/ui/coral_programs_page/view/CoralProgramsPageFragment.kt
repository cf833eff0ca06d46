/*
 * Shows coral program categories in a list and passes taps on them to a Listener that is found
 * when the fragment attaches. On attach it injects its dependencies and resolves the listener.
 * When the view is created it binds the content-state controller and the RecyclerView, then
 * observes the view model's content state and category list, turning each category into an item.
 * onDestroyView undoes both bindings, so the controller and the adapter never hold onto a
 * destroyed view.
 */
package com.garrorel.club.page_programs_impl.ui.coral_programs_page.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.utils.dpToPxInt
import com.garrorel.club.core_entity.program.CoralProgramCategory
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.content.ContentStateController
import com.garrorel.club.core_ui.itemdecorator.setItemMargins
import com.garrorel.club.page_programs_impl.R
import com.garrorel.club.page_programs_impl.di.getInjector
import com.garrorel.club.page_programs_impl.ui.coral_programs_page.view.items.CoralProgramCategoryItem
import com.garrorel.club.page_programs_impl.ui.coral_programs_page.viewmodel.CoralProgramsPageViewModel
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import javax.inject.Inject

class CoralProgramsPageFragment : BaseFragment<CoralProgramsPageViewModel>(
    CoralProgramsPageViewModel::class,
    R.layout.page_programs_fragment_coral_programs_page
) {

    companion object {

        /**
         * Margin between items in dp, converted to pixels in setUpRecyclerView.
         */
        const val RECYCLER_VIEW_ITEM_PADDING = 8f

        /**
         * Larger dp margin, passed for three of the margin arguments in setUpRecyclerView.
         */
        const val TOP_SIDE_RECYCLER_VIEW_PADDING = 16f

        fun createFragment(): CoralProgramsPageFragment = CoralProgramsPageFragment()

    }

    /**
     * Contract the host must implement; onAttach throws IllegalStateException if no suitable host
     * is found.
     */
    interface Listener {


        abstract fun onCoralProgramCategoryClick(
            category: CoralProgramCategory
        )

    }

    @Inject

    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Assigned in onAttach before any click can arrive, so the click handler reads it directly.
     */
    private lateinit var listener: Listener

    /**
     * Groups view ids by state: the list, the progress indicator and the empty view. It only acts
     * on views between attachView and detachView.
     */
    private val contentStateController = ContentStateController(
        listOf(R.id.recyclerView),
        listOf(R.id.progressIndicator),
        listOf(R.id.emptyView)
    )

    private val itemAdapter = ItemAdapter<CoralProgramCategoryItem>()

    /**
     * The adapter is held in a field, so it outlives each view; that is why onDestroyView clears
     * it from the RecyclerView.
     */
    private val adapter = FastAdapter.with(itemAdapter).apply {
        // Hands the tapped item's category to the listener and returns false, which leaves the
        // click not consumed.
        onClickListener = { _, _, item, _ ->
            listener.onCoralProgramCategoryClick(item.model)

            false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs first so abstractViewModelFactory is set before anything uses it.
        getInjector(this).inject(this)

        // Target fragment first, then the nearest parent fragment, then the activity
        listener = when {
            targetFragment is Listener -> {
                targetFragment as Listener
            }

            // This fragment has no parent, so the activity is the only candidate left.
            parentFragment == null -> {
                activity as? Listener
            }

            else -> {
                var findListener: Listener? = null

                // Walks up from this fragment. At the topmost fragment it falls back to the
                // activity; otherwise it steps to the parent and stops at the first one that
                // implements Listener. For example, with a plain parent under a Listener
                // grandparent, the loop moves to the parent, then to the grandparent, and takes
                // the grandparent.
                var parentFragment: Fragment? = this
                while (parentFragment != null) {
                    if (parentFragment.parentFragment == null) {
                        findListener = activity as? Listener

                        break
                    }

                    parentFragment = parentFragment.requireParentFragment()

                    if (parentFragment is Listener) {
                        findListener = parentFragment

                        break
                    }
                }

                // A null here, like a null from the activity branch, falls through to the throw.
                findListener
            }
        } ?: throw IllegalStateException("Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The controller must be attached before the observers below push states into it.
        contentStateController.attachView(view)
        setUpRecyclerView()

        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed; a
        // recreated view gets the latest values again.
        viewModel.contentStateLiveData.observe(viewLifecycleOwner) { contentState ->
            contentStateController.setState(contentState)
        }

        viewModel.categoriesLiveData.observe(viewLifecycleOwner) { categories ->
            itemAdapter.set(categories.map(::CoralProgramCategoryItem))
        }
    }

    private fun setUpRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            this.adapter = this@CoralProgramsPageFragment.adapter

            // The sizes are given in dp and converted to pixels: 8, 8, 16, 16, 16 and 0.
            setItemMargins(
                RECYCLER_VIEW_ITEM_PADDING.dpToPxInt(),
                RECYCLER_VIEW_ITEM_PADDING.dpToPxInt(),
                TOP_SIDE_RECYCLER_VIEW_PADDING.dpToPxInt(),
                TOP_SIDE_RECYCLER_VIEW_PADDING.dpToPxInt(),
                TOP_SIDE_RECYCLER_VIEW_PADDING.dpToPxInt(),
                0
            )
        }
    }

    override fun onDestroyView() {
        // This runs before super.onDestroyView, while requireView still returns the view.
        contentStateController.detachView()

        // Clearing the adapter drops the RecyclerView's link to the field-held adapter, so the
        // adapter does not keep the old view alive.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = null

        super.onDestroyView()
    }

}
