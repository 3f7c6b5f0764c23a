package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Mutable bundle of view callbacks, strategies and window state, each preset to a default so any
 * field can be replaced on its own. Function-typed callbacks start as DefaultCallback,
 * DefaultUnaryCallback or DefaultBinaryCallback objects whose integer argument picks a variant.
 * Formatter, validator, transformer, combiner, comparator, mapper, filter and onLoaded instead
 * reference static defaults on AuthCredentials.
 */
public final class ViewConfig {
   /**
    * Each callback field gets its own new default instance, unlike the static defaults referenced
    * further down.
    */
   public Function1 onSubmit = new DefaultUnaryCallback(13);
   public Function0 onRefresh = new DefaultCallback(11);
   public Function1 onChange = new DefaultUnaryCallback(17);
   public Function1 onRetry = new DefaultUnaryCallback(18);
   /**
    * Reducer and sorter defaults are shared constants, so every ViewConfig starts with the same
    * instances.
    */
   public Reducer reducer = ReducerDefaults.IDENTITY;
   public Sorter sorter = Helper.DEFAULT_SORTER;
   public Function1 formatter = AuthCredentials.DEFAULT_FORMATTER;
   public Function1 validator = AuthCredentials.DEFAULT_VALIDATOR;
   public Function1 transformer = AuthCredentials.DEFAULT_TRANSFORMER;
   public Function0 onLoaded = AuthCredentials.DEFAULT_ON_LOADED;
   public Function2 combiner = AuthCredentials.DEFAULT_COMBINER;
   public Function0 onError = new DefaultCallback(12);
   public Function1 onSelection = new DefaultUnaryCallback(14);
   public Function0 onStart = new DefaultCallback(5);
   public Function0 onStop = new DefaultCallback(6);
   /**
    * Fresh window state for each ViewConfig, built from nulls, false and a constant argument.
    */
   public WindowState windowState = new WindowState(null, null, null, false, null, 268435455);
   public Function2 onUpdate = new DefaultBinaryCallback(9);
   public Function1 onEvent = new DefaultUnaryCallback(15);
   public Function1 onAction = new DefaultUnaryCallback(16);
   public Function0 onResume = new DefaultCallback(7);
   public Function0 onPause = new DefaultCallback(8);
   /**
    * The comparator default is shared across instances, like the other AuthCredentials defaults.
    */
   public Function2 comparator = AuthCredentials.DEFAULT_COMPARATOR;
   public Function0 onClose = new DefaultCallback(9);
   public Function1 mapper = AuthCredentials.DEFAULT_MAPPER;
   public Function1 filter = AuthCredentials.DEFAULT_FILTER;
   public Function0 onReady = new DefaultCallback(10);
}
