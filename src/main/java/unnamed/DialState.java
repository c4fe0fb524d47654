/*
 * Three-valued enum; PrinterModule's key methods take it as their key argument.
 */
package unnamed;

public enum DialState {
    IDLE,
    DONE,
    ACTIVE
}
