/*
 * Groups RetrofitModule and ServicesModule so the component needs to include only this one module.
 */
package com.garrorel.club.core_network_impl.di

import com.garrorel.club.core_network_impl.di.modules.RetrofitModule
import com.garrorel.club.core_network_impl.di.modules.ServicesModule
import dagger.Module

@Module(
	includes = [
		RetrofitModule::class,
		ServicesModule::class
	]
)
internal class NetworkModule
