/*
 * Decides whether a fetched source is SVG and returns an SVG decoder for it, or null. A declared
 * SVG MIME type is accepted at once; otherwise the bytes must start with a known prefix and
 * contain a known tag near the start.
 */
package unnamed

import okio.BufferedSource
import okio.ByteString

class SvgSniffer : ImageDecoderFactory {
    override fun create(result: SourceFetchResult, imageLoader: ImageLoadOptions): SourceDecoder? {
        val mimeType = result.mimeType
        val handle = result.source
        if (mimeType != "image/svg+xml") {
            val source: BufferedSource = handle.source()
            val prefix: ByteString = HtmlMediaTagDiscoverer.prefix
            var start = 0L
            if (!source.rangeEquals(0L, prefix)) {
                return null
            }
            val tag: ByteString = HtmlMediaTagDiscoverer.tag
            if (tag.size <= 0) {
                ArgumentChecks.fail("bytes is empty")
                return null
            }
            val firstByte = tag[0]
            // Only the first 1024 bytes are searched for the tag
            val end = 1024L - tag.size
            // The scan jumps to each occurrence of the tag's first byte and checks the full tag
            // there, resuming one byte later on a mismatch; with a 4-byte tag, only starts below
            // 1020 are tried.
            var index: Long
            while (true) {
                if (start >= end) {
                    index = -1L
                    break
                }
                index = source.indexOf(firstByte, start, end)
                if (index == -1L || source.rangeEquals(index, tag)) {
                    break
                }
                start = index + 1L
            }
            if (index == -1L) {
                return null
            }
        }
        return SvgDecodeResult(handle, imageLoader, 1)
    }

    /**
     * Every instance equals every other, matching the constant hash code.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is SvgSniffer
    }

    override fun hashCode(): Int {
        return true.hashCode()
    }
}
