/*
 * Pair of no-argument notifications marking a start and a stop.
 */
package app.callback;

public interface SimpleCallback {
    void onStart();

    void onStop();
}
