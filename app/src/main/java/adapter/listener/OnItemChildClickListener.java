/*
 * Receives clicks on a child view inside a BaseQuickAdapter item, given the adapter, the clicked
 * view and the item position.
 */
package adapter.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener
{
    void onItemChildClick(@NonNull final BaseQuickAdapter<?, ?> adapter, @NonNull final View view, final int position);
}
