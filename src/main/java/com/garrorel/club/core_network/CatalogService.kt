/*
 * Retrofit declaration of catalog reads: product search, a single product, the products of a
 * section, and the section list. Every call takes the same language/country query pair, so results
 * are localised per request.
 */
package com.garrorel.club.core_network

import com.garrorel.club.core_network.dto.ListResponse
import com.garrorel.club.core_network.dto.catalog.CatalogProductDetailResponse
import com.garrorel.club.core_network.dto.catalog.CatalogProductResponse
import com.garrorel.club.core_network.dto.catalog.CatalogSectionResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CatalogService {

    @GET("/v1/catalog/search/product")
    suspend fun searchProduct(
        @Query("language") language: String?,
        @Query("country") country: String,
        @Query("p") query: String
    ): ListResponse<CatalogProductResponse>


    /**
     * The product code is an Int placed in the path, while section codes below are Strings.
     */
    @GET("/v1/catalog/product/{productCode}")
    suspend fun getProduct(
        @Path("productCode") productCode: Int,
        @Query("language") language: String?,
        @Query("country") country: String
    ): CatalogProductDetailResponse

    @GET("/v1/catalog/section/{sectionCode}")
    suspend fun getSectionProducts(
        @Path("sectionCode") sectionCode: String,
        @Query("language") language: String?,
        @Query("country") country: String
    ): ListResponse<CatalogProductResponse>

    @GET("/v1/catalog/section/list")
    suspend fun getSections(
        @Query("language") language: String?,
        @Query("country") country: String
    ): ListResponse<CatalogSectionResponse>

}
