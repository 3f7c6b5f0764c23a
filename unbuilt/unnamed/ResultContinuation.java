/*
 * Continuation for MessageFormatter2.formatMessage: on resume it saves the value, marks the call
 * as resumed and re-enters formatMessage with itself.
 */
package unnamed;

public final class ResultContinuation extends Continuation3 {

    public Object result;
    public int flags;

    public String key;
    public Object value;
    public String type;
    public String name;

    public String path;

    public ResultContinuation(MessageFormatter2 formatter, Continuation3 completion) {
        super(completion);
        this.owner = formatter;
    }

    @Override
    public final Object invokeSuspend(Object value) throws MessageFormatException {
        this.result = value;
        // Sets the top bit of flags before re-entry and keeps the other bits, as load's
        // continuation does with label.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.formatMessage(null, this);
    }

    public final MessageFormatter2 owner;
}
