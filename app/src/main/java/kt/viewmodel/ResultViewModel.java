/*
 * Holds one observable ApiResult2 wrapping a GoodsDetailBean. The value starts unset rather than
 * at DEFAULT_STATE, and observers receive the latest result.
 */
package kt.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.ApiResult2;
import app.model.GoodsDetailBean;

public final class ResultViewModel extends ViewModel {
    public static final int DEFAULT_STATE = 0;
    public final MutableLiveData<ApiResult2<GoodsDetailBean>> state = new MutableLiveData<>();
}
