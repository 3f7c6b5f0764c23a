/*
 * Supplies a response adapter for methods whose raw return type is CompletableFuture, and returns
 * null for any other type. CompletableFuture<Foo> is wrapped directly as Foo, while
 * CompletableFuture<Response<Foo>> is unwrapped to its inner body type Foo.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

public final class CompletableFutureAdapterFactory extends AdapterFactoryBase {
    @Override
    public final ResponseConverter adapterFor(Type returnType, Annotation[] annotations) {
        if (TypeUtils.rawType(returnType) != CompletableFuture.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            // A raw CompletableFuture is rejected through AdapterErrors.fail; the null is reached
            // only if that call returns.
            AdapterErrors.fail(
                    "CompletableFuture return type must be parameterized"
                            + " as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
            return null;
        }
        // Taking the upper bound makes CompletableFuture<? extends User> resolve to User.
        Type type1 = TypeUtils.parameterUpperBound(0, (ParameterizedType) returnType);
        if (TypeUtils.rawType(type1) != HttpResponse.class) {
            // For CompletableFuture<User> this gives a MessageMap over User with tag 22.
            return new MessageMap(type1, 22);
        }
        if (!(type1 instanceof ParameterizedType)) {
            AdapterErrors.fail(
                    "Response must be parameterized"
                            + " as Response<Foo> or Response<? extends Foo>");
            return null;
        }
        Type bodyType = TypeUtils.parameterUpperBound(0, (ParameterizedType) type1);
        // For CompletableFuture<Response<User>> this gives a ScheduleRequest over User with tag
        // 19.
        return new ScheduleRequest(bodyType, 19);
    }
}
