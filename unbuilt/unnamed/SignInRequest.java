/*
 * Value object for a sign-in request that holds a request code, a scope list, an optional account,
 * an optional server auth code and client settings. equals and hashCode use the first four fields
 * and leave out client.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;

public final class SignInRequest implements SignInOptions, ClientKey {
    public final GoogleSignInAccount account;
    public final ClientSettings client;
    public final int requestCode;
    public final String serverAuthCode;
    public final ArrayList scopes;

    public SignInRequest(int requestCode, ArrayList scopes, GoogleSignInAccount account, String serverAuthCode, ClientSettings client) {
        this.requestCode = requestCode;
        this.scopes = scopes;
        this.account = account;
        this.serverAuthCode = serverAuthCode;
        this.client = client;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SignInRequest)) {
            return false;
        }
        SignInRequest other = (SignInRequest) obj;
        // scopes must be non-null or this throws NullPointerException; account and serverAuthCode
        // may be null, and two nulls count as equal.
        return this.requestCode == other.requestCode && this.scopes.equals(other.scopes) && (this.account == null ? other.account == null : this.account.equals(other.account)) && TextUtils.equals(null, null) && StringUtils.equal(this.serverAuthCode, other.serverAuthCode);
    }

    @Override
    public final int hashCode() {
        // Uses the same four fields as equals plus fixed constants, so equal requests hash alike;
        // a null account or serverAuthCode adds 0, and int overflow wraps silently.
        return (((((this.requestCode + 486741695) * 961 + this.scopes.hashCode()) * 923521 + (this.account == null ? 0 : this.account.hashCode())) * 29791 + 9) * 31) + (this.serverAuthCode != null ? this.serverAuthCode.hashCode() : 0);
    }
}
