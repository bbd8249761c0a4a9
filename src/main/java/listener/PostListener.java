package listener;

public interface PostListener {
    void onFreeTaskDone();
}
