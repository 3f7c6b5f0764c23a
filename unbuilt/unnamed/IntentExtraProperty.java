/*
 * A property delegate over Intent extras under the inherited key: mode 0 reads a boolean, any
 * other mode reads a string, and writeString stores a string.
 */
package unnamed;

import android.content.Intent;

public final class IntentExtraProperty extends IntentExtraBase {
    public final int mode;

    public IntentExtraProperty(String str, int mode) {
        super(str);
        this.mode = mode;
    }

    /**
     * Throws NullPointerException if intent or property is null; a missing string extra reads as
     * an empty string, not null.
     */
    public String readString(Intent intent, KProperty property) {
        intent.getClass();
        property.getClass();
        String stringExtra = intent.getStringExtra(this.key);
        if (stringExtra != null) {
            return stringExtra;
        }
        return "";
    }

    @Override
    public final Object get(Object obj, KProperty property) {
        switch (this.mode) {
            case 0:
                Intent intent = (Intent) obj;
                // A missing extra reads as false, and property is not checked on this path.
                return Boolean.valueOf(intent.getBooleanExtra(this.key, false));
            default:
                return readString((Intent) obj, property);
        }
    }

    public void writeString(Intent intent, KProperty property, String value) {
        intent.getClass();
        property.getClass();
        value.getClass();
        intent.putExtra(this.key, value);
    }
}
