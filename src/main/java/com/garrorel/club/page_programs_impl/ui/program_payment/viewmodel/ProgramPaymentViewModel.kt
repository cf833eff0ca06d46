/*
 * Builds a shop basket page address and an access-token header for a program taken from saved
 * state, and hands both to the view. On creation a coroutine computes the URL with getUrl and the
 * header list with getHeaders, then publishes them together. The screen state starts as PROGRESS.
 * Either load callback sets it to CONTENT and fires a one-shot close event.
 */
package com.garrorel.club.page_programs_impl.ui.program_payment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.AuthInteractor
import com.garrorel.club.core_ui.content.ContentState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.net.URLEncoder
import java.util.Locale
import kotlinx.coroutines.launch

class ProgramPaymentViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val authInteractor: AuthInteractor
) : BaseViewModel() {

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<ProgramPaymentViewModel> {

        override fun create(savedStateHandle: SavedStateHandle): ProgramPaymentViewModel
    }

    val contentStateLiveData = MutableLiveData(ContentState.PROGRESS)

    val urlAndHeadersLiveData = MutableLiveData<Pair<String, List<Header>>>()

    val closeLiveData = SingleLiveEvent<Unit>()

    init {
        launch {
            val url = getUrl()
            val headers = getHeaders()
            // URL and headers are set as one pair, so an observer never gets one without the
            // other.
            urlAndHeadersLiveData.value = url to headers
        }
    }

    /**
     * Without a program argument, the fixed fallback page is returned. Otherwise the basket path
     * plus the product query is URL-encoded as a whole. It is then appended to BASE_URL, with the
     * lowercased country code as the subdomain. For example, country "RU" and query "A=5" give the
     * "ru" host and the link value "%2Fshop%2Fshop_basket.php%3FA%3D5".
     */
    private fun getUrl(): String {
        val program = savedStateHandle.get<Program>(ARG_PROGRAM)
        var newUrl = "https://ru.shop.example/faq/privacy/"
        program ?: return newUrl

        val queryParams = getUrlQueryParams(program)
        val encodedQueryParams = URLEncoder.encode("$SHOP_URL$queryParams", "UTF-8")
        val countryCodeIso = program.country.codeIso.lowercase(Locale.ROOT)

        return String.format(BASE_URL, countryCodeIso) + encodedQueryParams
    }

    // Builds "code=totalAmount" pairs, summing amounts of the same product across all stages
    private fun getUrlQueryParams(program: Program): String {
        // Example: stage 1 has A with amount 2, and stage 2 has A with 3 and B with 1, which gives
        // "A=5&B=1". groupBy keeps first-seen code order, and a program with no products yields an
        // empty string.
        return program.stages.asSequence().flatMap { stage -> stage.products.asSequence() }
            .groupBy { it.code }
            .mapValues { it.value.sumOf { it.amount } }
            .map { "${it.key}=${it.value}" }
            .joinToString(separator = "&")
    }

    private suspend fun getHeaders(): List<Header> {
        return listOf(
            Header(
                HEADER_NAME_ACCESS_TOKEN,
                authInteractor.getWebToken()
            )
        )
    }

    fun onSuccessUrlLoading() {
        contentStateLiveData.value = ContentState.CONTENT
        closeLiveData.call()
    }

    fun onFailUrlLoading() {
        contentStateLiveData.value = ContentState.CONTENT
        closeLiveData.call()
    }

    /**
     * Plain name/value pair; getHeaders builds a single access-token entry from it.
     */
    class Header(val name: String, val value: String)

    companion object {

        const val ARG_PROGRAM = "PROGRAM"

        private const val BASE_URL = "https://%s.shop.example/restApi/v2/webview/?link="
        private const val SHOP_URL = "/shop/shop_basket.php?"

        private const val HEADER_NAME_ACCESS_TOKEN = "x-requested-token"
    }
}
