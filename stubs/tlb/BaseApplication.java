// Stand-in for the obfuscator's runtime application base class (outside code): a plain Application.
package tlb;

import android.app.Application;

public class BaseApplication extends Application {
}
