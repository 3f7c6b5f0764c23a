/*
 * Holds an accessor array plus one payload: bytes marked type 1, or a string marked type 0, with
 * the other payload field left null. checkDataType lets a caller assert which payload it expects
 * and fails at once otherwise.
 */
package unnamed;

import java.util.Objects;

public final class DataAccessorHolder {

	public final DataAccessor[] accessors;
	public final byte[] byteData;
	public final int dataType;
	public final String stringData;

	/**
	 * Only the byte payload is null-checked; the string constructor accepts null.
	 */
	public DataAccessorHolder(byte[] byteData, DataAccessor[] accessors) {
		super();
		Objects.requireNonNull(byteData);
		this.byteData = byteData;
		this.stringData = null;
		this.accessors = accessors;
		this.dataType = 1;
	}

	public DataAccessorHolder(String stringData, DataAccessor[] accessors) {
		super();
		this.stringData = stringData;
		this.byteData = null;
		this.accessors = accessors;
		this.dataType = 0;
	}

	/**
	 * Throws IllegalStateException on a mismatch and reports the stored type as the expected one.
	 * For example, a holder built from a String (0) and checked with 1 gives "String expected, but
	 * got ArrayBuffer". Codes other than 0 and 1 print as Unknown.
	 */
	public final void checkDataType(int type) {
		if (type != this.dataType) {
			String detectedType;
			int currentType = this.dataType;
			if (currentType != 0) {
				if (currentType != 1) {
					detectedType = "Unknown";
				} else {
					detectedType = "ArrayBuffer";
				}
			} else {
				detectedType = "String";
			}
			String actualType;
			if (type != 0) {
				if (type != 1) {
					actualType = "Unknown";
				} else {
					actualType = "ArrayBuffer";
				}
			} else {
				actualType = "String";
			}
			throw new IllegalStateException("Wrong data accessor type detected. " + detectedType + " expected, but got " + actualType);
		}
	}
}
