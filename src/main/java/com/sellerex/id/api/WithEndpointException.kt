/*
 * Wraps a failure together with the endpoint it relates to.
 */
package com.sellerex.id.api

class WithEndpointException(val endpoint: String?, val original: Exception) : Exception(original)
