package bb;

import com.google.protobuf.MessageLiteOrBuilder;
import com.sellerex.websocket.proxy.protocol.common.Account;
import com.sellerex.websocket.proxy.protocol.common.ApplicationAccount;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.common.IdSocialAccount}:
 * its getters.
 */
public interface m_2 extends MessageLiteOrBuilder {
    Account getAccount();

    ApplicationAccount getAppAccount();

    l_2 getIdCase();

    boolean hasAccount();

    boolean hasAppAccount();
}
