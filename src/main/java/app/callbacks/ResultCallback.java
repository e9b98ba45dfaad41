package app.callbacks;

/**
 * One-method listener; implementations get the G3.b_2 value as delivered.
 */
public interface ResultCallback {
    /**
     * Called when a result is available.
     *
     * @param result The result.
     */
    void onResult(G3.b_2 result);
}
