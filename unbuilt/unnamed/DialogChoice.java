/*
 * Enumerates five dialog choices and exposes one shared companion object.
 */
package unnamed;

public enum DialogChoice {
  ACCEPT_ALL,
  DENY_ALL,
  SAVE,
  MORE,
  OK;

  public static final DialogChoiceCompanion Companion = new DialogChoiceCompanion();
}
