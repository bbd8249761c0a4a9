package task;

/**
 * Tasks done in this run; the low-limit offer shows once it reaches the offer's task count.
 */
public class TaskCounter {
    public static int count;
}
