package com.sellerex.id.util

/** A value of one of two types: conventionally Left is the result, Right the error. */
sealed class Either<L, R> {
    data class Left<L, R>(val value: L) : Either<L, R>()
    data class Right<L, R>(val value: R) : Either<L, R>()

    val isLeft: Boolean
        get() = this is Left<L, R>

    val left: L?
        get() = (this as? Left<L, R>)?.value

    val right: R?
        get() = (this as? Right<L, R>)?.value
}
