package com.sellerex.id.model

/** What a completed claim delivers: the product and its contents. */
data class ShopBundle(val productId: String, val contents: Map<String, String>)
