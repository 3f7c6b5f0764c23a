/*
 * One Function1 whose behavior is chosen by selector. Selector 0 rounds float dimensions into a
 * packed integer size, 1 and 2 copy between a rect and a four-value vector, 3 unwraps a value, 4
 * sets an animation property, 5 passes a view state through, and 6 and above enable a JSON
 * settings option.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import zendesk.ui.android.conversation.waittimebanner.WaitTimeBannerView;

public final class DispatchFunction1 implements Function1 {
    public final int selector;

    public DispatchFunction1(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.selector) {
            case 0: {
                FloatDimensions entry = (FloatDimensions) input;
                int roundedX = Math.round(entry.width);
                // Math.round on a float returns an int; negative results clamp to 0.
                int clampedX = roundedX < 0 ? 0 : roundedX;

                int roundedY = Math.round(entry.height);
                // Height gets the same clamp, so it is never negative and the mask cannot let a
                // sign extension spill into the width bits.
                int clampedY = roundedY >= 0 ? roundedY : 0;

                // width in the high 32 bits, height in the low 32 bits
                long packed = (long) clampedX << 32 | clampedY & 0xffffffffL;
                // For example, width 3.6 and height 2.4 round to 4 and 2, which pack to (4 << 32)
                // | 2 = 17179869186.
                return new PackedDimensions(packed);
            }
            case 1: {
                FloatRect inner = (FloatRect) input;
                // Copies the edges in left, top, right, bottom order; selector 2 maps them back
                // the same way.
                return new FloatVector4(inner.left, inner.top, inner.right, inner.bottom);
            }
            case 2: {
                FloatVector4 box = (FloatVector4) input;
                return new FloatRect(box.first, box.second, box.third, box.fourth);
            }
            case 3: {
                ValueWrapper wrapper = (ValueWrapper) input;
                return wrapper.value;
            }
            case 4: {
                AnimationTarget2 target = (AnimationTarget2) input;
                target.getClass();
                ExtraKey[] properties = AnimationProperties.properties;
                PropertyKey targetKey = AnimationPropertyHolder.targetKey;
                ExtraKey key = AnimationProperties.properties[3];
                // Stores a new PropertyValue under targetKey on the target, then returns Unit.
                target.setProperty(targetKey, new PropertyValue());
                return Unit.INSTANCE;
            }
            case 5: {
                ViewStateHolder holder = (ViewStateHolder) input;
                int bannerValue = WaitTimeBannerView.f;
                holder.getClass();
                // Returns the holder unchanged; only its null check runs here.
                return holder;
            }
            case 6: {
                JsonSettingsBuilder holder = (JsonSettingsBuilder) input;
                holder.getClass();
                holder.optionEnabled = true;
                return Unit.INSTANCE;
            }
            // Selector 7 and any unknown selector behave like 6; ProviderFactory passes 7 when it
            // builds its JSON format.
            default: {
                JsonSettingsBuilder holder = (JsonSettingsBuilder) input;
                holder.getClass();
                holder.optionEnabled = true;
                return Unit.INSTANCE;
            }
        }
    }
}
