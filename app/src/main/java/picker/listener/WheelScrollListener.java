/*
 * Receives selection and scroll events from a WheelView: scroll start, per-offset scrolling,
 * scroll finish and the selected position.
 */
package picker.listener;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public interface WheelScrollListener
{
    void onItemSelected(final WheelView wheelView, final int position);
    
    void onScrollFinished(final WheelView wheelView, final int value);
    
    void onScrollStarted(final WheelView wheelView);
    
    void onItemScrolled(final WheelView wheelView, final int offset);
}
