/*
 * Message status that holds a failure reason. Its status is FAILED when built from a reason alone,
 * while the three-argument constructor takes the status from deserialized data and checks that
 * both fields were present.
 */
package unnamed;

@SerialName("failed")
@SerializableMarker
public final class FailedMessageStatus extends MessageStatus {
    /**
     * Two lazy serializer suppliers created in PUBLICATION mode, ids 12 and 13, which
     * SerializerSupplier maps to the Status and FailureReason serializers.
     */
    public static final Lazy[] childSerializers;
    public static final FailedCompanion Companion = new FailedCompanion();
    public final FailureReason failure;

    static {
        ThreadSafetyMode mode = ThreadSafetyMode.PUBLICATION;
        childSerializers = new Lazy[]{PanelFactory.createPanel(mode, new SerializerSupplier(12)), PanelFactory.createPanel(mode, new SerializerSupplier(13))};
    }

    public FailedMessageStatus(FailureReason failureReason) {
        super(Status.FAILED, 0);
        this.failure = failureReason;
    }

    public FailedMessageStatus(int seen, Status status, FailureReason failureReason) {
        super(status);
        // Bits 0 and 1 of seen must both be set; for example seen 1 gives 1 & 3 = 1, so
        // missingField is called and the throw stops the constructor from completing.
        if ((seen & 3) != 3) {
            CoroutineLauncher.missingField(seen, 3, FailedSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.failure = failureReason;
    }

    @Override
    public final boolean equals(Object obj) {
        // failure is compared with ==, so two statuses are equal only when they hold the same
        // reason object.
        return this == obj || ((obj instanceof FailedMessageStatus) && this.failure == ((FailedMessageStatus) obj).failure);
    }

    @Override
    public final int hashCode() {
        // A null failure makes this throw NullPointerException.
        return this.failure.hashCode();
    }

    @Override
    public final String toString() {
        return "Failed(failure=" + this.failure + ")";
    }
}
