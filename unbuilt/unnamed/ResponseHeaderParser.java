/*
 * Deferred header parsing for a response, selected by variant. Variant 0 parses the cache
 * directives into a CacheControl. Any other variant parses the Content-Type header into a
 * MediaType.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.MediaType;

public final class ResponseHeaderParser implements Function0 {
    public final int variant;
    public final ResponseMetadata request;

    public ResponseHeaderParser(ResponseMetadata request, int variant) {
        this.variant = variant;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        MediaType mediaType;
        if (this.variant != 0) {
            ResponseMetadata request = this.request;
            Headers headers = request.headers;
            String contentType = headers.get("Content-Type");
            // A missing Content-Type header yields null rather than a MediaType.
            if (contentType != null) {
                MediaType.Companion companion = MediaType.Companion;
                // The companion's parse returns null for a value it cannot read as a media type,
                // so null also covers malformed headers.
                mediaType = companion.parse(contentType);
            } else {
                mediaType = null;
            }
            return mediaType;
        } else {
            CacheControl.Companion companion = CacheControl.Companion;
            ResponseMetadata request2 = this.request;
            Headers headers2 = request2.headers;
            // Parses from the whole header set rather than a single header value; with no cache
            // headers present, it yields a CacheControl with no directives set.
            CacheControl cacheControl = companion.parse(headers2);
            return cacheControl;
        }
    }
}
