/*
 * Empty abstract base that subclasses extend to implement Payload.
 */
package unnamed;

public abstract class AbstractPayloadBase implements Payload
{
}
