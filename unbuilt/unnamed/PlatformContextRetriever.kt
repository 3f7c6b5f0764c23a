/*
 * Holds one snapshot of device and platform details as twenty mutable, nullable fields, all null
 * by default. A caller can fill only the fields it knows. @JvmField exposes each one as a plain
 * Java field with no getter or setter. Because it is a data class, equals, hashCode, toString and
 * copy cover all twenty fields.
 */
package unnamed

data class PlatformContextRetriever(
    @JvmField var osType: PlatformValue? = null,
    @JvmField var osVersion: PlatformValue? = null,
    @JvmField var deviceVendor: PlatformValue? = null,
    @JvmField var deviceModel: PlatformValue? = null,
    @JvmField var carrier: PlatformValue? = null,
    @JvmField var networkType: PlatformValue? = null,
    @JvmField var networkTechnology: PlatformValue? = null,
    @JvmField var androidIdfa: PlatformValue? = null,
    @JvmField var availableStorage: PlatformValue? = null,
    @JvmField var totalStorage: PlatformValue? = null,
    @JvmField var physicalMemory: PlatformValue? = null,
    @JvmField var systemAvailableMemory: PlatformValue? = null,
    @JvmField var batteryLevel: BatteryInfo? = null,
    @JvmField var batteryState: PlatformValue? = null,
    @JvmField var isPortrait: BatteryState? = null,
    @JvmField var resolution: PlatformValue? = null,
    @JvmField var scale: Resolution? = null,
    @JvmField var language: PlatformValue? = null,
    @JvmField var appSetId: PlatformValue? = null,
    @JvmField var appSetIdScope: PlatformValue? = null
)
