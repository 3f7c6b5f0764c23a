package com.sellerex.id.model

/** An ID account, identified by its scid. */
data class AccountId(val scid: String, val tag: String? = null)
