/*
 * Maps each wd3 ordinal to a switch case: Measuring gets 1 and every other constant keeps 0.
 */
package unnamed;

public abstract class MeasureModeSwitchMap {

	public static final int[] $SwitchMap$unnamed$wd3;

	static {
		int size = wd3.values().length;
		int[] switchMap = new int[size];
		try {
			// NoSuchFieldError is ignored so the class still loads if Measuring is absent at run
			// time.
			switchMap[wd3.Measuring.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		$SwitchMap$unnamed$wd3 = switchMap;
	}
}
