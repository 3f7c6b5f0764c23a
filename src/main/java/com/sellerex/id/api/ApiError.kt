package com.sellerex.id.api

/** A failure the ID server reports, named by its type, e.g. "invalid_pin", or "generic". */
class ApiError(val type: String) : Exception(type)
