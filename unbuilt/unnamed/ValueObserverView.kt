/*
 * Keeps the last value and calls onValueChanged only when a new value differs by equals.
 */
package unnamed

class ValueObserverView : BaseView(), ValueListener {

    lateinit var onValueChanged: (ViewValue) -> Unit
    @JvmField
    var value: ViewValue? = null

    override fun setValue(value: ViewValue) {
        if (this.value != value) {
            this.value = value
            onValueChanged(value)
        }
    }

}
