package unnamed

// Int read as unsigned for comparison and printing.
@JvmInline
value class UnsignedInt(val value: Int) : Comparable<UnsignedInt> {
    companion object {
    }

    /**
     * Flipping the sign bit maps unsigned order onto signed order, so -1 ranks above 1.
     */
    override fun compareTo(other: UnsignedInt): Int = (value xor Int.MIN_VALUE).compareTo(other.value xor Int.MIN_VALUE)
    /**
     * Masking to 32 bits prints -1 as 4294967295.
     */
    override fun toString(): String = (value.toLong() and 0xffffffffL).toString()

}
