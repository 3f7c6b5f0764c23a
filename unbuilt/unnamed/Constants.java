/*
 * Creates one SharedState at class initialisation, shared by every reader of instance.
 */
package unnamed;

public abstract class Constants {

    public static final SharedState instance = new SharedState();
}
