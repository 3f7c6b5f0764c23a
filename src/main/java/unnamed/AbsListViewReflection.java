/*
 * Finds three hidden selection methods of the platform list widgets once, when the class loads,
 * using getDeclaredMethod. It makes each one accessible and publishes it in a static final field
 * for reflective calls. The initialized flag is true only when all three lookups succeed. If one
 * lookup fails, the handles found before it stay set and the later ones stay null, so check the
 * flag before invoking any of them.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

/**
 * Reflective handles for hidden selection methods of {@link android.widget.AbsListView} and
 * {@link android.widget.AdapterView}.
 */
public abstract class AbsListViewReflection {

    static {
        // Locals let the try block fill each handle while every static final field is still
        // assigned exactly once below.
        boolean success = false;
    Method positionSelectorLocal = null;
    Method setSelectedPositionIntLocal = null;
    Method setNextSelectedPositionIntLocal = null;

    try {
        Class[] longArgs = new Class[5];
        longArgs[0] = Integer.TYPE;
        longArgs[1] = View.class;
        longArgs[2] = Boolean.TYPE;
        longArgs[3] = Float.TYPE;
        longArgs[4] = Float.TYPE;
        positionSelectorLocal = AbsListView.class.getDeclaredMethod("positionSelector", longArgs);
        // setAccessible lets Method.invoke reach these non-public methods from outside their
        // classes.
        positionSelectorLocal.setAccessible(true);

        Class[] intArgs = new Class[1];
        intArgs[0] = Integer.TYPE;
        setSelectedPositionIntLocal = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", intArgs);
        setSelectedPositionIntLocal.setAccessible(true);

        Class[] intArgs2 = new Class[1];
        intArgs2[0] = Integer.TYPE;
        setNextSelectedPositionIntLocal = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", intArgs2);
        setNextSelectedPositionIntLocal.setAccessible(true);

        success = true;

    } catch (NoSuchMethodException e) {
        e.printStackTrace();
    }

        initialized = success;
        positionSelectorMethod = positionSelectorLocal;
        setSelectedPositionIntMethod = setSelectedPositionIntLocal;
        setNextSelectedPositionIntMethod = setNextSelectedPositionIntLocal;

    }

    public static final boolean initialized;





    public static final Method positionSelectorMethod;


    public static final Method setSelectedPositionIntMethod;


    public static final Method setNextSelectedPositionIntMethod;
}
