/*
 * Transform with a shared DEFAULT instance built from flags 0 and both fields 1; apply pushes one
 * value per call and never reads state, cursor or options.
 */
package unnamed;

public final class PassThroughTransform extends Transform {
    public static final PassThroughTransform DEFAULT;

    static {
        PassThroughTransform transform;
        transform = new PassThroughTransform(0, 1, 1);
        DEFAULT = transform;
    }

    // Hands the first argument to the sink unchanged.
    @Override
    public final void apply(TransformInput input, TransformState state, TransformSink sink, TransformCursor cursor, TransformOptions options) {
        sink.push(input.get(0));
    }

    public PassThroughTransform(int flags, int field1, int field2) {
        super(flags, field1, field2);
    }
}
