/*
 * Media event for end or pause, chosen by mode. Mode 0 is the end event and marks the player both
 * paused and ended; any other mode is the pause event and marks it paused only. Neither mode adds
 * properties of its own.
 */
package unnamed;

import java.util.Map;

public final class MediaStateEvent extends BaseEvent implements StateModifier {
    public final int mode;

    public MediaStateEvent(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final void applyTo(MediaPlayerEntity state) {
        switch (this.mode) {
            case 0:
                state.paused = true;
                state.ended = true;
                return;
            default:
                state.paused = true;
                return;
        }
    }

    @Override
    public final Map getDefaultProperties() {
        switch (this.mode) {
            case 0:
                return BundleWrapper.EMPTY;
            default:
                return BundleWrapper.EMPTY;
        }
    }

    @Override
    public final String getEventName() {
        switch (this.mode) {
            case 0:
                // Event names come from BundleFactory.resolve with a short key, so mode 0 yields
                // the resolved end name.
                return BundleFactory.resolve("end");
            default:
                return BundleFactory.resolve("pause");
        }
    }

}
