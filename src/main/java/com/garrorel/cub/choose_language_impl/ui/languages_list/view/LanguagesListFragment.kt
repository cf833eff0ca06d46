/*
 * Shows languages grouped by region, with a search field and a choose button, and passes user
 * actions to LanguagesListViewModel. Four LiveData streams from the view model drive the screen:
 * loading versus content state, the region list, the highlighted locale, and the final locale to
 * apply. Applying a locale changes the activity's locale and then notifies the Listener resolved
 * in onAttach, normally the parent ChooseLanguageFragment. The adapters and the content controller
 * live as long as the fragment and are attached to each new view and detached from it in
 * onDestroyView.
 */
package com.garrorel.cub.choose_language_impl.ui.languages_list.view

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.UiKitLoadingButtonLayout
import com.garrorel.club.core.uikit.view.UiKitSearchView
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRowCluster
import com.garrorel.club.core.uikit.view.utils.dpToPxInt
import com.garrorel.club.core_entity.locations.Locale
import com.garrorel.club.core_entity.locations.Region
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.applyLocale
import com.garrorel.club.core_ui.content.ContentStateController
import com.garrorel.club.core_ui.hideKeyboard
import com.garrorel.club.core_ui.itemdecorator.setItemMargins
import com.garrorel.cub.choose_language_impl.R
import com.garrorel.cub.choose_language_impl.di.injector
import com.garrorel.cub.choose_language_impl.ui.languages_list.view.items.LanguagesListLanguageClusterItem
import com.garrorel.cub.choose_language_impl.ui.languages_list.viewmodel.LanguagesListViewModel
import com.google.android.material.button.MaterialButton
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import javax.inject.Inject

class LanguagesListFragment :
    BaseFragment<LanguagesListViewModel>(
        LanguagesListViewModel::class,
        R.layout.choose_language_fragment_languages_list
    ) {
    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    private lateinit var listener: Listener

    /**
     * These IDs name the views that ContentStateController swaps against the progress views below.
     */
    val content = listOf(
        R.id.defaultLocaleTableRowCluster,
        R.id.languagesRecyclerView,
        R.id.chooseLanguageButtonLayout
    )

    val progress = listOf(
        R.id.progressIndicator
    )

    /**
     * This holds only IDs until attachView in onViewCreated, and it is released with detachView in
     * onDestroyView.
     */
    private val contentStateController = ContentStateController(content, progress)

    private val languagesItemAdapter = ItemAdapter<LanguagesListLanguageClusterItem>()
    /**
     * The FastAdapter wraps the single ItemAdapter and outlives the view, which is why
     * onDestroyView clears the RecyclerView's reference to it.
     */
    private val fastAdapter = FastAdapter.with(languagesItemAdapter)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injector.inject(this)

        // This uses the same search order as ChooseLanguageFragment: targetFragment, then the
        // nearest ancestor implementing Listener, then the activity. Attaching with no match
        // throws.
        var foundListener = targetFragment as? Listener
        if (foundListener == null) {
            // Walk up the parent fragments, falling back to the activity
            var fragment: Fragment = this
            while (true) {
                if (fragment.parentFragment == null) {
                    foundListener = activity as? Listener
                    break
                }
                fragment = fragment.requireParentFragment()
                if (fragment is Listener) {
                    foundListener = fragment
                    break
                }
            }
        }
        listener = foundListener
            ?: throw IllegalStateException(
                "Nor targetFragment, neither parentFragment (or activity) " +
                    "implements listener ${Listener::class.java.simpleName}"
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentStateController.attachView(view)
        requireView().findViewById<UiKitToolbar>(R.id.toolbar).setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        requireView().findViewById<UiKitToolbar>(R.id.toolbar).setOnClickListener {
            requireActivity().hideKeyboard()
        }

        requireView().findViewById<UiKitSearchView>(R.id.searchView).setOnQueryChangedListener {
            viewModel.onSearchQueryChanged(it)
        }

        // The layout shows its loading state on click; whatever happens next comes from the view
        // model, including applyLocaleLiveData.
        requireView().findViewById<UiKitLoadingButtonLayout>(R.id.chooseLanguageButtonLayout).setOnClickListenerWithShowLoading {
            viewModel.onChooseLanguageClick()
        }

        setUpRecyclerView()
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again for each new view.
        subscribeToLiveData()
    }

    private fun subscribeToLiveData() {
        viewModel
            .contentStateLiveData
            .observe(viewLifecycleOwner) { state ->
                contentStateController.setState(state)
            }

        viewModel
            .regionsLiveData
            .observe(viewLifecycleOwner) { regions ->
                setRegions(regions)
            }

        viewModel
            .selectedLocaleLiveData
            .observe(viewLifecycleOwner) { locale ->
                setSelectedLocale(locale)
            }

        viewModel
            .applyLocaleLiveData
            .observe(viewLifecycleOwner) {
                applyLocale(it)
            }
    }

    private fun setUpRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.languagesRecyclerView).adapter = fastAdapter
        requireView().findViewById<RecyclerView>(R.id.languagesRecyclerView).setItemMargins(
            0,
            dpToPxInt(RECYCLER_VIEW_HORIZONTAL_PADDING),
        )
    }

    private fun setRegions(regions: List<Region>) {
        // Each region becomes one cluster item. A locale click reports the locale to the view
        // model, hides the keyboard and enables the choose button. Nothing in this file disables
        // the button again.
        val clusterItems = regions.map { region ->
            LanguagesListLanguageClusterItem(
                model = region,
                onLocaleClick = { _, locale ->
                    viewModel.onLocaleClick(locale)
                    requireActivity().hideKeyboard()
                    requireView().findViewById<MaterialButton>(R.id.chooseLanguageButton).isEnabled =
                        true
                },
                onTitleClick = { requireActivity().hideKeyboard() },
            )
        }
        // set replaces the whole item list, for example when the regions change after a search;
        // the highlight comes separately through selectedLocaleLiveData.
        languagesItemAdapter.set(clusterItems)
    }

    /**
     * Only items currently in the adapter are visited. Every item whose region contains the locale
     * selects it, and all others are cleared with null, so at most the matching regions show a
     * selection.
     */
    private fun setSelectedLocale(selectedLocale: Locale) {
        setupDefaultLocaleTableRow(selectedLocale)
        for (item in languagesItemAdapter.adapterItems) {
            if (item.model.locales.contains(selectedLocale)) {
                item.selectLocale(selectedLocale)
            } else {
                item.selectLocale(null)
            }
        }
    }

    private fun setupDefaultLocaleTableRow(selectedLocale: Locale) {
        requireView()
            .findViewById<UiKitTableRowCluster>(R.id.defaultLocaleTableRowCluster)
            .visibility = View.VISIBLE
        // Example: countryName "Spain" and languageName "Spanish" give "Spain / Spanish", and the
        // span from 0 to 5 makes only "Spain" bold.
        val title: CharSequence = SpannableStringBuilder("${selectedLocale.countryName} / ${selectedLocale.languageName}")
            .apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    selectedLocale.countryName.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        requireView()
            .findViewById<UiKitTableRow>(R.id.defaultLocaleTableRow)
            .text = title
    }

    private fun applyLocale(locale: Locale) {
        // The platform locale is built from the language and country ISO codes, for example "es"
        // and "ES".
        val newLocale = java.util.Locale(locale.languageIso, locale.countryIso)
        requireActivity().applyLocale(newLocale)
        // The listener is notified only after the activity's locale has been applied.
        listener.onLanguageChosen()
    }

    /**
     * Cleanup runs before super while requireView still returns the view, and it drops the adapter
     * so the RecyclerView is not kept alive by it.
     */
    override fun onDestroyView() {
        contentStateController.detachView()
        requireView().findViewById<RecyclerView>(R.id.languagesRecyclerView).adapter = null
        super.onDestroyView()
    }

    interface Listener {
        fun onLanguageChosen()
    }

    companion object {
        fun createFragment() = LanguagesListFragment()

        /**
         * This value is converted with dpToPxInt and passed as the second argument of
         * setItemMargins, whose first argument is 0.
         */
        private const val RECYCLER_VIEW_HORIZONTAL_PADDING = 16f
    }
}
