/*
 * Modifier element that builds a new MirrorNode when created and leaves an existing node unchanged
 * on update.
 */
package zendesk.ui.android.compose.utils

import unnamed.MirrorNode
import unnamed.ModifierNodeElement

/**
 * Modifier element that creates a [MirrorNode].
 */
internal data object MirrorElement : ModifierNodeElement<MirrorNode>() {

    override fun create(): MirrorNode = MirrorNode()

    override fun update(node: MirrorNode) = Unit
}
