/*
 * Searches the device's regular MediaCodecList for an encoder or decoder that handles a MIME type
 * and, optionally, a frame size. It returns a descriptor string built from StringTable prefixes
 * and separators. The first hardware codec found is returned at once. Otherwise the first software
 * match is returned, or null if nothing matches. isSizeSupported checks a single codec by exact
 * name, and both searches use the same case-insensitive type match.
 */
package com.sellerex.scmedia;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import java.util.Locale;

import tlb.StringTable;

public final class ScMediaCodecs {
    private ScMediaCodecs() {}

    /**
     * The descriptor joins name, max width, max height, an unlimited flag, a profile flag and max
     * bitrate. Audio codecs report 0 for the size and bitrate values, and a width or height of
     * zero or less skips the size check.
     */
    public static String find(String mimeType, boolean encoder, int width, int height) {
        String softwareCodec = null;
        MediaCodecInfo[] codecInfos = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
        for (MediaCodecInfo info : codecInfos) {
            if (info.isEncoder() != encoder || !supportsType(info, mimeType))
                continue;

            // From API 29, alias entries are skipped so the codec they stand for is not reported
            // under a second name.
            if (Build.VERSION.SDK_INT >= 29 && info.isAlias())
                continue;

            MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(mimeType);
            // Codecs that require the feature named by this StringTable entry are never chosen.
            if (capabilities.isFeatureRequired(StringTable.get(564)))
                continue;

            MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();
            if(videoCapabilities != null && width > 0 && height > 0 && !videoCapabilities.isSizeSupported(width, height)) {
                continue;
            }

            int maxWidth = videoCapabilities != null ? videoCapabilities.getSupportedWidths().getUpper() : 0;
            int maxHeight = videoCapabilities != null ? videoCapabilities.getSupportedHeights().getUpper() : 0;

            // Only decoders can set this flag; encoders always report 0.
            boolean unlimited = !encoder && capabilities.isFeatureSupported(StringTable.get(565));

            boolean h264Part5 = false;
            for (MediaCodecInfo.CodecProfileLevel profileLevel : capabilities.profileLevels) {
                // The flag becomes true if any profile level has profile value 8 and then stays
                // true.
                if (h264Part5 || profileLevel.profile == 8)
                    h264Part5 = true;
            }

            int maxBitrate = videoCapabilities != null ? videoCapabilities.getBitrateRange().getUpper() : 0;

            String separator = StringTable.get(566);
            String desc = info.getName() + separator
                    + maxWidth + separator
                    + maxHeight + separator
                    + (unlimited ? 1 : 0) + separator
                    + (h264Part5 ? 1 : 0) + separator
                    + maxBitrate;

            // Hardware codecs win immediately, while only the first software match is kept as a
            // fallback in case no hardware codec follows.
            if (isHardware(info))
                return StringTable.get(567) + desc;
            if (softwareCodec == null)
                softwareCodec = StringTable.get(568) + desc;
        }
        return softwareCodec;
    }

    /**
     * From API 29 the platform's hardware-accelerated and software-only flags decide. Older
     * versions fall back to name checks against StringTable prefixes and a substring.
     */
    private static boolean isHardware(MediaCodecInfo info) {
        if (Build.VERSION.SDK_INT >= 29) {
            if (!info.isHardwareAccelerated())
                return false;

            if (info.isSoftwareOnly())
                return false;
        } else {
            String name = info.getName().toLowerCase(Locale.ROOT);
            if (name.startsWith(StringTable.get(569)) || name.startsWith(StringTable.get(570)) || name.contains(StringTable.get(571)))
                return false;
        }

        return true;
    }

    /**
     * The first codec whose name and type both match decides the result. It is false for a
     * non-video codec or when no codec matches.
     */
    public static boolean isSizeSupported(String name, String mimeType, int width, int height) {
        MediaCodecInfo[] codecInfos = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
        for (MediaCodecInfo info : codecInfos) {
            if (!info.getName().equals(name) || !supportsType(info, mimeType))
                continue;

            MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(mimeType);
            MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();
            return videoCapabilities != null && videoCapabilities.isSizeSupported(width, height);
        }
        return false;
    }

    /**
     * Compares each type the codec advertises to the requested MIME type, ignoring case.
     */
    private static boolean supportsType(MediaCodecInfo info, String mimeType) {
        for (String type : info.getSupportedTypes()) {
            if (type.equalsIgnoreCase(mimeType))
                return true;
        }

        return false;
    }
}
