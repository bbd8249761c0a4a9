package m4;

/** The source sent with v1/anchor/room/play when a live room or a post's room is entered. */
public final class EnterSource {
    public static final String source = "live";

    private EnterSource() {
    }

    public static String getSource() {
        return source;
    }
}
