/*
 * Attaches the stored access token to each request as an X-ACCESS-TOKEN header before passing it
 * on; when PreferencesManager holds no token, the request is rebuilt without it.
 */
package com.garrorel.club.core_network_impl

import com.garrorel.club.core_persistence.PreferencesManager
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor @Inject constructor(
    private val preferenceManager: PreferencesManager
) : Interceptor {

	@Throws(IOException::class)
	override fun intercept(chain: Interceptor.Chain): Response {
		val original = chain.request()
		// The token is read on every call, so a token saved after login applies to the next
		// request without rebuilding the client.
		val token = preferenceManager.accessToken

		val request = original
			.newBuilder()
			.apply {
				if (token != null) {
					addHeader(ACCESS_TOKEN_HEADER, token)
				}
			}
			.build()

		return chain.proceed(request)
	}

	companion object {
		private const val ACCESS_TOKEN_HEADER = "X-ACCESS-TOKEN"
	}
}
