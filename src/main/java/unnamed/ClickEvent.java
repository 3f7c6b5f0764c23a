/*
 * Names three click actions a caller can report: going back, sharing and closing.
 */
package unnamed;

public enum ClickEvent {
    BACK,
    SHARE,
    CLOSE
}
