package dialogs;

/**
 * The buttons of a {@link StyledDialog}, handed to its button callbacks.
 */
public enum DialogButton {
    POSITIVE,
    NEGATIVE,
    NEUTRAL
}
