/*
 * Callback for a position that changed or was selected.
 */
package app.listener;

public interface PositionListener {
  void onPositionChanged(int position);
  void onPositionSelected(int position);
}
