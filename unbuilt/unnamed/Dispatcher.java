package unnamed;

/**
 * Contract for dispatching a named event with a click handler, and for providing results.
 */
public interface Dispatcher {
   void dispatch(String name, Event event, ClickHandlerLambda handler);

   ResultHolder provide();
}
