package m4;

/**
 * Direction of a vertical drag on the live room's ClearScreenLayout: an upward drag reports the
 * bottom edge (next room), a downward one the top edge (previous room); none before a direction is
 * picked. The values are ViewDragHelper's edge flags.
 */
public final class EdgeFlags {
    public static final int none = 0;
    public static final int previous = 4;
    public static final int next = 8;

    private EdgeFlags() {
    }

    public static final class Flags {
        private Flags() {
        }

        public static int topFlags() {
            return previous;
        }

        public static int bottomFlags() {
            return next;
        }

        public static int allFlags() {
            return 15;
        }
    }
}
