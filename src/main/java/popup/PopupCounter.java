package popup;

/**
 * How many low-limit offer popups were shown in this run.
 */
public class PopupCounter {
    public static int shownCount;
}
