/*
 * Hosts the language-selection flow by showing a LanguagesListFragment in its child container and
 * forwarding the result to a ChooseLanguageFeatureApi.Owner. In onAttach it injects itself and
 * then resolves that owner, failing if none exists. Once the view is created, it observes the view
 * model's open-list event and replaces the child container with a new list fragment. Because it
 * implements LanguagesListFragment.Listener, the child's own lookup finds it as a parent, so a
 * chosen language goes from child to this fragment to the owner.
 */
package com.garrorel.cub.choose_language_impl.ui.choose_language.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.garrorel.club.choose_language.ChooseLanguageFeatureApi
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.cub.choose_language_impl.R
import com.garrorel.cub.choose_language_impl.di.injector
import com.garrorel.cub.choose_language_impl.ui.choose_language.viewmodel.ChooseLanguageViewModel
import com.garrorel.cub.choose_language_impl.ui.languages_list.view.LanguagesListFragment
import javax.inject.Inject

class ChooseLanguageFragment :
    BaseFragment<ChooseLanguageViewModel>(
        ChooseLanguageViewModel::class,
        R.layout.choose_language_fragment_choose_language,
    ),
    LanguagesListFragment.Listener {
    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    private lateinit var featureOwner: ChooseLanguageFeatureApi.Owner

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injector.inject(this)

        // Lookup order: targetFragment first, then the nearest ancestor fragment that implements
        // Owner, and the activity only when the top of the fragment tree is reached with no match.
        // For example, if this fragment sits inside A, which sits inside B, and only the activity
        // implements Owner, the loop checks A, then B, then takes the activity.
        var owner = targetFragment as? ChooseLanguageFeatureApi.Owner
        if (owner == null) {
            // Walk up the parent fragments, falling back to the activity
            var fragment: Fragment = this
            while (true) {
                if (fragment.parentFragment == null) {
                    owner = activity as? ChooseLanguageFeatureApi.Owner
                    break
                }
                fragment = fragment.requireParentFragment()
                if (fragment is ChooseLanguageFeatureApi.Owner) {
                    owner = fragment
                    break
                }
            }
        }
        // Attaching without any owner throws, so onLanguageChosen can rely on featureOwner being
        // initialised.
        featureOwner = owner
            ?: throw IllegalStateException(
                "Nor targetFragment, neither parentFragment (or activity) " +
                    "implements listener ${ChooseLanguageFeatureApi.Owner::class.java.simpleName}"
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.openLanguagesListFragmentLiveData
            .observe(viewLifecycleOwner) {
                // Each event builds a fresh list fragment; with no back stack entry, Back does not
                // return to an empty container.
                openFragment(LanguagesListFragment.createFragment())
            }
    }

    override fun onLanguageChosen() {
        featureOwner.onLanguageChosen()
    }

    /**
     * replace removes whatever fragment is in fragmentContainerView; only when addToBackStack is
     * true can a pop restore the previous one.
     */
    private fun openFragment(fragment: Fragment, addToBackStack: Boolean = false) {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainerView, fragment)
            .apply { if (addToBackStack) addToBackStack(null) }
            .commit()
    }

    companion object {
        fun createFragment() = ChooseLanguageFragment()
    }
}
