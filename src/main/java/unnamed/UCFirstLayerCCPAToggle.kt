/*
 * Pairs a toggle's label with its starting on/off state, and compares by both.
 */
package unnamed

data class UCFirstLayerCCPAToggle(val label: String, val initialValue: Boolean)
