/*
 * Declares an enabled flag and four integer readings: type, index, count and length.
 */
package unnamed;

public interface Metrics {

	boolean isEnabled();

	int getType();

	int getIndex();

	int getCount();

	int getLength();
}
