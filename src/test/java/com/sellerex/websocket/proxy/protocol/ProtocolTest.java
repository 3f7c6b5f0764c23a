/*
 * Checks the generated protobuf-lite messages: ones without hidden field names build, serialize
 * and parse, while ClientToken and ServerMessage throw a RuntimeException naming the field that
 * cannot be found.
 */
package com.sellerex.websocket.proxy.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sellerex.websocket.proxy.protocol.notifications.NotificationMessage;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatusAvailable;
import org.junit.Test;

public class ProtocolTest {
    @Test
    public void messagesWithoutHiddenFieldNamesRoundTrip() throws Exception {
        // A freshly built message has no field set, so it serializes to zero bytes.
        IdShopItemStatusAvailable available = (IdShopItemStatusAvailable) IdShopItemStatusAvailable.newBuilder().build();
        assertEquals(0, available.toByteArray().length);
        // An unknown field is kept through a parse and written out again.
        assertEquals(2, IdShopItemStatusAvailable.parseFrom(new byte[]{8, 1}).toByteArray().length);

        // An empty NotificationMessage writes no bytes, so parsing those bytes sets no oneof
        // member and getKindCase reports KIND_NOT_SET.
        byte[] bytes = NotificationMessage.newBuilder().build().toByteArray();
        assertSame(NotificationMessage.KindCase.KIND_NOT_SET, NotificationMessage.parseFrom(bytes).getKindCase());
    }


    /** The obfuscator's placeholders stand where protobuf-lite needs the Java field names. */
    @Test
    public void hiddenFieldNamesStopBuildAndParse() {
        za.b_2 token = ClientToken.newBuilder().setVersion(1).setSdkVersion(5072)
                .setPlatform(Platform.PLATFORM_ANDROID).setAppToken("app").setLanguage("en");
        try {
            token.build();
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Field ag_2#255 for " + ClientToken.class.getName() + " not found"));
        }
        try {
            // Even zero input bytes fail, so the error comes from setting up the parse, not from
            // the data.
            ServerMessage.parseFrom(new byte[0]);
            fail();
        } catch (Exception e) {
            // assertSame on the class demands exactly RuntimeException, not a subclass such as the
            // InvalidProtocolBufferException that parseFrom declares for bad input.
            assertSame(RuntimeException.class, e.getClass());
            assertTrue(e.getMessage(), e.getMessage().startsWith("Field ag_2#125 for " + ServerMessage.class.getName()));
        }
    }
}
