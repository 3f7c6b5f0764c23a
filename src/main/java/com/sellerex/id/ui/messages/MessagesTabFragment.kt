/*
 * Prepares message lists: addDividers puts one shared divider row between adjacent rows of the
 * same class, so [A1, A2, B] becomes [A1, divider, A2, B]. The margin helpers leave out the last
 * and first positions.
 */
package com.sellerex.id.ui.messages

import com.sellerex.id.util.DividerRow
import com.sellerex.id.util.Row

private val divider = DividerRow()
internal fun addDividers(messages: List<Row>): List<Row> {
    return messages.withIndex().flatMap { (index, message) ->
        if (index > 0 && messages[index-1].javaClass == message.javaClass) listOf(divider, message) else listOf(message)
    }
}
internal fun List<Row>.shouldAddBottomMargin(position: Int): Boolean = position != this.size - 1
internal fun List<Row>.shouldAddTopMargin(position: Int): Boolean = position != 0
