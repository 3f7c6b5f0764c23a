/*
 * Captures every argument of one TextFieldLayout.render call, so a composer can re-run it with the
 * same values. Invoke takes the composer as its first argument and passes the stored values in
 * constructor order. The second argument is only null-checked.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParamForwardingLambda implements Function2 {

	public final boolean enabled;
	public final ShadowSpec shadow;
	public final TextFieldState state;
	public final TextStyle scope;

	public final StyleSpec style;
	public final Function1 onDismiss;
	public final BoundsSpec bounds;

	public final int width;
	public final int height;

	public final Function1 onChange;
	public final ShapeSpec shape;
	public final ColorSpec color;

	public final int flags;
	public final ThemeSpec theme;
	
	public ParamForwardingLambda(TextFieldState state, Function1 onChange, TextStyle scope, boolean enabled, ThemeSpec theme, ShapeSpec shape, ColorSpec color, int width, int height, BoundsSpec bounds, Function1 onDismiss, StyleSpec style, ShadowSpec shadow, int flags) {
		this.state = state;
		this.onChange = onChange;
		this.scope = scope;
		this.enabled = enabled;
		this.theme = theme;
		this.shape = shape;
		this.color = color;
		this.width = width;
		this.height = height;
		this.bounds = bounds;
		this.onDismiss = onDismiss;
		this.style = style;
		this.shadow = shadow;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object arg0, Object arg1) {
		ComposerInstance composer = (ComposerInstance) arg0;
		((Integer) arg1).getClass();
		// Sets bit 0 of the saved flags before updateChangedFlags, and the result becomes render's
		// last argument; for example, flags 6 become 7.
		int changed = ParcelReader.updateChangedFlags(this.flags | 1);
		TextFieldLayout.render(this.state, this.onChange, this.scope, this.enabled, this.theme, this.shape, this.color, this.width, this.height, this.bounds, this.onDismiss, this.style, this.shadow, composer, changed);
		return Unit.INSTANCE;
	}
}
