package app.state;

/** Flags and counts the screens share for the run of the app. */
public class AppState {
    public static int unreadCount;
    public static boolean refreshPending;
    public static boolean loginNormal;
    public static boolean loginPending;
    public static boolean loggedOut;
    public static boolean showUserCounts;
    public static boolean showFreeTab;
    public static boolean hasFreeOffer;
    public static boolean freeTaskPending;
    public static boolean canGetFree;
    public static int purchaseCancelCount;
    public static int followersUpCount;
    public static int clickState;
    public static int popupShownCount;
    public static int taskCount;
}
