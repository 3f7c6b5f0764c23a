/*
 * Reads the avatar image and image url strings, each as a String or as its raw ByteString.
 */
package bb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.common.IdImage}:
 * its getters.
 */
public interface IdImageOrBuilder extends MessageLiteOrBuilder {
    String getAvatarImage();

    ByteString getAvatarImageBytes();

    String getImageUrl();

    ByteString getImageUrlBytes();
}
