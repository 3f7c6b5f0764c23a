// Seam for issue 11 (websocket protocol): only the members the ID SDK core reads; issue 11 brings in the full protobuf message.
package com.sellerex.websocket.proxy.protocol.common;

public final class IdImage {
    private final String avatarImage;
    private final String imageUrl;

    public IdImage(String avatarImage, String imageUrl) {
        this.avatarImage = avatarImage;
        this.imageUrl = imageUrl;
    }

    public String getAvatarImage() {
        return avatarImage;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
