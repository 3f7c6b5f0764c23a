/*
 * getIdCase reports which id member is held as an IdSocialAccountIdCase. hasAccount and
 * hasAppAccount each test one case, and the getters read the held Account or ApplicationAccount.
 */
package bb;

import com.google.protobuf.MessageLiteOrBuilder;
import com.sellerex.websocket.proxy.protocol.common.Account;
import com.sellerex.websocket.proxy.protocol.common.ApplicationAccount;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.common.IdSocialAccount}:
 * its getters.
 */
public interface IdSocialAccountOrBuilder extends MessageLiteOrBuilder {
    Account getAccount();

    ApplicationAccount getAppAccount();

    IdSocialAccountIdCase getIdCase();

    boolean hasAccount();

    boolean hasAppAccount();
}
