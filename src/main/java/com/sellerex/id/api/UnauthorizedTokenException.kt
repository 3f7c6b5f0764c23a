/*
 * Exception that carries the bearer string of a rejected token.
 */
package com.sellerex.id.api

class UnauthorizedTokenException(val bearer: String) : Exception()
