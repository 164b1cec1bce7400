/*
 * A single callback with no arguments, so the listener learns that a pick happened but not which
 * node was picked.
 */
package app.callback;

/**
 * Told when a major is tapped in the major tree.
 */
public interface NodeClickListener {
    void onMajorSelected();
}
