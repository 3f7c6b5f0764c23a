/*
 * Player event that sets either the fullscreen flag or the picture-in-picture flag on a
 * MediaPlayerEntity, chosen by kind. applyTo, eventName and toMap all make the same split between
 * kind 0 and every other value. enabled is mutable and read by all three, so it must be set before
 * the event is applied or turned into a map.
 */
package unnamed;

import java.util.Map;

import kotlin.Pair;

public final class ToggleState extends BaseEvent implements StateModifier {
    // 0: fullscreen; any other value: picture-in-picture.
    public final int kind;
    public boolean enabled;

    public ToggleState(int kind) {
        this.kind = kind;
    }

    @Override
    public final void applyTo(MediaPlayerEntity entity) {
        switch (this.kind) {
            case 0:
                entity.fullscreen = this.enabled;
                return;
            default:
                entity.pictureInPicture = this.enabled;
                return;
        }
    }

    @Override
    public final String eventName() {
        switch (this.kind) {
            case 0:
                return EventNames.of("fullscreen_change");
            default:
                return EventNames.of("picture_in_picture_change");
        }
    }

    @Override
    public final Map toMap() {
        switch (this.kind) {
            case 0:
                // The map key is the same property name that applyTo sets, with the flag boxed as
                // a Boolean.
                return CapacityCalc.mapOf(new Pair("fullscreen", Boolean.valueOf(this.enabled)));
            default:
                return CapacityCalc.mapOf(new Pair("pictureInPicture", Boolean.valueOf(this.enabled)));
        }
    }
}
