/*
 * Sealed result type for products, extended by OnSuccess and OnError.
 */
package com.jaltelin.common.repository

sealed class ProductsResponse
