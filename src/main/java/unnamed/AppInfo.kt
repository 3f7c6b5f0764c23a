package unnamed

/**
 * An app with its id, status and name.
 */
public class AppInfo(
    /**
     * Unique identifier for this app
     */
    val appId: String,
    /**
     * Status of the app
     */
    public val status: String,
    /**
     * Name of the app
     */
    public val appName: String,
    /**
     * Whether the app is Multi-Convo enabled
     */
    public val isMultiConvoEnabled: Boolean,
) {
    /**
     * All four fields take part, so apps that differ only in status or the multi-convo flag are
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppInfo) return false
        return (
            appId == other.appId &&
                status == other.status &&
                appName == other.appName &&
                isMultiConvoEnabled == other.isMultiConvoEnabled
        )
    }

    /**
     * The hash is ((appId * 31 + status) * 31 + appName) * 31 + the flag's hash, using the same
     * fields as equals.
     */
    override fun hashCode(): Int {
        var result = appId.hashCode() * 31
        result = (result + status.hashCode()) * 31
        result = (result + appName.hashCode()) * 31
        return isMultiConvoEnabled.hashCode() + result
    }

    override fun toString(): String {
        return "App(id=$appId, status=$status, name=$appName, isMultiConvoEnabled=$isMultiConvoEnabled)"
    }
}
