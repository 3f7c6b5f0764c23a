/*
 * Builds a BillingRequest from the given countries and product id, adding the stored device
 * details, the app id and the current locale.
 */
package unnamed;

public final class RequestFactory {
    public final String appId;
    public final DeviceDetails deviceInfo;
    public final LocaleSource localeSource;

    public RequestFactory(String appId, DeviceDetails deviceDetails, LocaleSource localeSource) {
        this.appId = appId;
        this.deviceInfo = deviceDetails;
        this.localeSource = localeSource;
    }

    /**
     * BillingRequest receives purchaseCountry before deviceCountry, the reverse of this method's
     * parameter order, so callers must not swap them.
     */
    public final BillingRequest buildRequest(String deviceCountry, String purchaseCountry, String productId) {
        DeviceDetails deviceDetails = this.deviceInfo;
        String str4 = deviceDetails.deviceId;
        String str5 = deviceDetails.platform;
        String n = StringUtils2.concat(deviceDetails.manufacturer, " ", deviceDetails.model);
        String str6 = deviceDetails.osVersion;
        String str7 = deviceDetails.appVersion;
        String str8 = deviceDetails.carrier;
        // The locale is read when each request is built, not at construction, so a change of
        // locale appears in the next request.
        return new BillingRequest(purchaseCountry, deviceCountry, productId, deviceDetails.timezone, new DeviceDescriptor(str4, str5, this.appId, n, str6, str7, str8, this.localeSource.current().toLanguageTag()));
    }
}
