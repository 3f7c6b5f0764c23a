/*
 * Continuation that stores the resumed value in result, sets the sign bit of label, and calls
 * UCImageView.e again with its view and itself.
 */
package unnamed;

import com.usercentrics.sdk.ui.components.UCImageView;

public final class ImageViewContinuation extends Continuation3 {
    public final UCImageView view;
    public UCImageView targetView;
    public UCImageView previousView;
    public String cacheKey;
    public Object result;
    public int label;

    public ImageViewContinuation(UCImageView view, Continuation3 continuation) {
        super(continuation);
        this.view = view;
    }

    @Override
    public final Object invokeSuspend(Object inputState) {
        this.result = inputState;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the lower label bits.
        this.label |= Integer.MIN_VALUE;
        return UCImageView.e(this.view, null, null, this);
    }
}
