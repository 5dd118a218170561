/*
 * Receives long clicks on a child view inside a BaseQuickAdapter item, given the adapter, view and
 * position, and returns a boolean.
 */
package adapter.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildLongClickListener
{
    boolean onItemChildLongClick(@NonNull final BaseQuickAdapter<?, ?> adapter, @NonNull final View view, final int position);
}
