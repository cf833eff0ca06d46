/*
 * Dagger bindings that assemble the HTTP stack. A disk cache and a dispatcher feed an OkHttpClient
 * carrying four interceptors, and that client, together with the injected Gson, backs a singleton
 * Retrofit aimed at the configured base URL. Only Retrofit is scoped; the cache, dispatcher,
 * logger and client providers are unscoped, so each injection of them builds a new instance.
 */
package com.garrorel.club.core_network_impl.di.modules

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.garrorel.club.core_di.configuration.Configuration
import com.garrorel.club.core_network_impl.AcceptLanguageInterceptor
import com.garrorel.club.core_network_impl.AuthInterceptor
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
internal class RetrofitModule {

	@Provides
	fun httpCache(context: Context): Cache {
		return Cache(context.cacheDir, HTTP_CACHE_SIZE_BYTES)
	}

	@Provides
	fun provideHttpRequestsDispatcher(): Dispatcher {
		return Dispatcher()
	}

	@Provides
	fun provideLoggingInterceptor(): HttpLoggingInterceptor {
		return HttpLoggingInterceptor().apply {
			// Level NONE keeps the logging interceptor in the chain but makes it pass traffic
			// through without logging anything.
			level = HttpLoggingInterceptor.Level.NONE
		}
	}

	@Provides
	fun provideOkHttpClient(
        cache: Cache,
        dispatcher: Dispatcher,
        context: Context,
        loggingInterceptor: HttpLoggingInterceptor,
        authInterceptor: AuthInterceptor,
		acceptLanguageInterceptor: AcceptLanguageInterceptor,
	): OkHttpClient {
		// Application interceptors run in the order added, so Chucker and the logger receive each
		// request before the auth and language interceptors add their headers further down the
		// chain.
		return OkHttpClient.Builder()
			.connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
			.readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
			.writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
			.retryOnConnectionFailure(true)
			.followRedirects(true)
			.followSslRedirects(true)
			.cache(cache)
			.dispatcher(dispatcher)
			.addInterceptor(ChuckerInterceptor(context))
			.addInterceptor(loggingInterceptor)
			.addInterceptor(authInterceptor)
			.addInterceptor(acceptLanguageInterceptor)
			.build()
	}

	@Provides
	@Singleton
	fun provideRetrofit(
		configuration: Configuration,
		gson: Gson,
		okHttpClient: OkHttpClient
	): Retrofit {
		return Retrofit.Builder()
			.baseUrl(configuration.baseUrl)
			.addConverterFactory(GsonConverterFactory.create(gson))
			.client(okHttpClient)
			.build()
	}

    private companion object {
		const val READ_TIMEOUT_SECONDS = 30L
		/**
		 * 50L * 1024L * 1024L = 52,428,800 bytes (50 MiB); the Long literals keep the product in
		 * Long, as the Cache constructor expects.
		 */
		const val HTTP_CACHE_SIZE_BYTES = 50L * 1024L * 1024L
		const val CONNECT_TIMEOUT_SECONDS = 30L
        const val WRITE_TIMEOUT_SECONDS = 30L
	}
}
