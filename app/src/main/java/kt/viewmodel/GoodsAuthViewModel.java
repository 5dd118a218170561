/*
 * Holds one observable GoodsAuthBean value that screens observe and update across configuration
 * changes.
 */
package kt.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.shop.kt.bean.GoodsAuthBean;

public final class GoodsAuthViewModel extends ViewModel {
    public final MutableLiveData<GoodsAuthBean> goodsAuth = new MutableLiveData<>();
}
