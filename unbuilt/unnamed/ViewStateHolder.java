/*
 * Holds one WaitTimeBannerState, fixed at construction.
 */
package unnamed;

public final class ViewStateHolder {

	public final WaitTimeBannerState state;
	public ViewStateHolder(WaitTimeBannerState state) {
		super();
		this.state = state;
	}
}
