package unnamed;

/**
 * A native dialog waiting until the one on screen is dismissed.
 */
public final class PendingDialog {
    public String title;
    public String neutralText;
    public String positiveText;
    public String negativeText;
    public String message;
    public int dialogId;
}
