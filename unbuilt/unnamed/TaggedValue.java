/*
 * Copies value and tag from a CameraHelper's second and third fields, casting each one; a field of
 * another type throws ClassCastException.
 */
package unnamed;

public final class TaggedValue {

    public final Payload value;
    public final String tag;

    public TaggedValue(CameraHelper cameraHelper) {
        this.value = (Payload) cameraHelper.second;
        this.tag = (String) cameraHelper.third;
    }
}
