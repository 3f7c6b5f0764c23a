/*
 * Zero-argument function whose id picks one of three actions on four captured objects, and every
 * action returns Unit. Id 0 forwards the other three objects to CallbackDispatcher.dispatch. Id 1
 * passes a new ConsentUpdate, built from config settings, choice selection and update type, to a
 * Function1. Any other id asks the fragment effect's TransitionSupport for a transition controller
 * for the container.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredAction extends LambdaBase implements Function0 {
    public final int id;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DeferredAction(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        super(0);
        this.id = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final Object invoke() {
        int i = this.id;
        Object obj = this.fourth;
        Object obj2 = this.third;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (i) {
            case 0:
                ((CallbackDispatcher) obj4).dispatch((Function0) obj3, (DispatchOptions) obj2, (DispatchTarget) obj);
                return Unit.INSTANCE;
            case 1:
                ((Function1) obj4).invoke(new ConsentUpdate(((ConsentConfig) obj3).settings, ((ConsentChoice) obj2).selection, (ConsentUpdateType) obj));
                return Unit.INSTANCE;
            default:
                androidx.fragment.app.g effect = (androidx.fragment.app.g) obj4;
                TransitionSupport transitionSupport = effect.f;
                ViewGroup container = (ViewGroup) obj3;
                // The result is stored in effect.q. A null controller sets effect.r; otherwise the
                // ValueRef receives a TransitionCancelAction built from the effect, the third
                // object and the container.
                if ((effect.q = transitionSupport.createTransitionController(container, obj2)) == null) {
                    effect.r = true;
                } else {
                    ((ValueRef) obj).value = new TransitionCancelAction(effect, obj2, container);
                    if (androidx.fragment.app.w.K(2)) {
                        Objects.toString(effect.d);
                        Objects.toString(effect.e);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
