package unnamed;

public abstract class OrdinalMapHolder {

	// Maps enum ordinals to switch branch numbers.
	public static final int[] switchMapping;

	static {
		int[] mapping = new int[EnumValues.values(3).length];
		try {
			// NoSuchFieldError is caught so a missing constant at runtime leaves its slot at 0,
			// meaning unmapped.
			mapping[0] = 1;
		} catch (NoSuchFieldError e) {
		}
		switchMapping = mapping;
	}
}
