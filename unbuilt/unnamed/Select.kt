/*
 * Describes a select field serialized under the name "select", holding its id, name, label and
 * choice list.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("select")
data class Select(
    val id: String,
    val name: String,
    val label: String,
    val select: List<SelectChoice>,
) : BaseField("select")
