/*
 * JsonCodec subclass built from a JSON configuration and module, adding no behaviour of its own.
 */
package unnamed;

public final class StateHolder extends JsonCodec {
   public StateHolder(JsonConfig jsonConfig, JsonModule jsonModule) {
      super(jsonConfig, jsonModule);
   }
}
