/*
 * BaseView subclass with no state of its own that prints as <Head>.
 */
package unnamed;

public final class HeadToken extends BaseView {

	public HeadToken() {
		super();
	}

	@Override
	public final String toString() {
		return "<Head>";
	}
}
