package app.callbacks;

import A2.m_2;

/**
 * One-method listener; implementations get the A2.m_2 failure value as delivered.
 */
public interface FailureCallback {
    /**
     * Called when a failure happens.
     *
     * @param failure The failure details.
     */
    void onFailure(m_2 failure);
}
