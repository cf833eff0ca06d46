/*
 * A fragment that shows a payment page in a WebView and reports its outcome to the view model. On
 * attach it finds a PaymentOwner: first the target fragment, then the nearest ancestor fragment,
 * then the activity. It fails if none is found. After the view is created it wires the toolbar and
 * content state, then loads the URL and headers the view model emits. The WebView client
 * intercepts navigation to the success and fail paths and hands it to the view model instead of
 * loading it. Every other navigation switches the screen to content. The view model's close event
 * and the toolbar's navigation button both trigger a back press.
 */
package com.garrorel.club.page_programs_impl.ui.program_payment.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.content.ContentState
import com.garrorel.club.core_ui.content.ContentStateController
import com.garrorel.club.page_programs_impl.R
import com.garrorel.club.page_programs_impl.di.getInjector
import com.garrorel.club.page_programs_impl.ui.program_payment.viewmodel.ProgramPaymentViewModel
import com.bramenia.page_programs.PageProgramsFeatureApi
import javax.inject.Inject

class ProgramPaymentFragment : BaseFragment<ProgramPaymentViewModel>(
    ProgramPaymentViewModel::class, R.layout.page_programs_fragment_program_payment
) {

    companion object {
        /**
         * Matched as substrings anywhere in the URL, so an address such as one ending in
         * "/order/success/?id=1" also counts.
         */
        private const val SUCCESS_URL = "/order/success/"
        private const val FAIL_URL = "/order/fail/"

        fun createFragment(program: Program): ProgramPaymentFragment {
            return ProgramPaymentFragment().apply {
                arguments = bundleOf("PROGRAM" to program)
            }
        }

        fun createFragmentPolicy(): ProgramPaymentFragment {
            return ProgramPaymentFragment().apply {
                // Stores the same key with a null value, so anything reading PROGRAM from these
                // arguments gets null instead of a Program.
                arguments = bundleOf("PROGRAM" to null)
            }
        }
    }

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Maps the WebView to the content state and the progress indicator to the progress state.
     */
    private val contentStateController = ContentStateController(
        contentViewIds = listOf(R.id.webView),
        progressViewIds = listOf(R.id.progressIndicator)
    )

    private lateinit var featureOwner: PageProgramsFeatureApi.PaymentOwner

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run first, because abstractViewModelFactory is lateinit and is needed to
        // create the view model.
        getInjector(this).inject(this)

        var owner = (targetFragment as? PageProgramsFeatureApi.PaymentOwner)
        if (owner == null) {
            var fragment: Fragment = this
            // Walks up the parent chain and stops at the first match, so the nearest implementing
            // ancestor wins over farther ones.
            while (fragment.parentFragment != null) {
                fragment = fragment.requireParentFragment()
                if (fragment is PageProgramsFeatureApi.PaymentOwner) {
                    owner = fragment
                    break
                }
            }
        }
        if (owner == null && activity is PageProgramsFeatureApi.PaymentOwner) {
            owner = (activity as PageProgramsFeatureApi.PaymentOwner)
        }
        if (owner == null) {
            // Throwing during attach makes a missing owner fail immediately, not later when
            // featureOwner is first used.
            throw IllegalStateException(
                "Nor targetFragment, neither parentFragment (or activity) " +
                        "implements listener ${PageProgramsFeatureApi.PaymentOwner::class.java.simpleName}"
            )
        }
        featureOwner = owner
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The owner's onNeedResetLocale is called only on API 24 (N) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            featureOwner.onNeedResetLocale()
        }

        requireView().findViewById<UiKitToolbar>(R.id.toolbar).setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // Views are attached before the state observer below, so setState has views to toggle.
        contentStateController.attachView(view)
        // The client and JavaScript are set up before the URL observer can call loadUrl.
        setUpWebView()

        viewModel.contentStateLiveData.observe(viewLifecycleOwner) { contentState ->
            contentStateController.setState(contentState)
        }
        viewModel.urlAndHeadersLiveData.observe(viewLifecycleOwner) { (url, headers) ->
            requireView().findViewById<WebView>(R.id.webView)
                .loadUrl(url, headers.map { it.name to it.value }.toMap())
        }
        viewModel.closeLiveData.observe(viewLifecycleOwner) {
            requireActivity().onBackPressed()
        }
    }

    private fun setUpWebView() {
        requireView().findViewById<WebView>(R.id.webView).apply {
            this.webViewClient = this@ProgramPaymentFragment.getWebViewClient()
            this.settings.javaScriptEnabled = true
        }
    }

    private fun getWebViewClient(): WebViewClient {
        return object: WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // A null URL is treated as empty and matches neither path; returning true stops
                // the WebView from loading the intercepted URL.
                return if ((url?: "").contains(SUCCESS_URL)) {
                    viewModel.onSuccessUrlLoading()
                    true
                } else if ((url?: "").contains(FAIL_URL)) {
                    viewModel.onFailUrlLoading()
                    true
                } else {
                    // For any other URL the screen shows content, and returning false lets the
                    // WebView load the page itself.
                    viewModel.contentStateLiveData.value = ContentState.CONTENT
                    false
                }
            }
        }
    }

    override fun onDestroyView() {
        // Detached before super, while the view still exists, so the controller drops its view
        // references.
        contentStateController.detachView()
        super.onDestroyView()
    }
}
