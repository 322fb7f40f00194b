/*
 * Holds one fixed text in LiveData, set once in the constructor and exposed read-only through
 * getText. Nothing here changes it afterwards.
 */
package com.lannotec.eshop.ui.nearby;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class NearbyViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public NearbyViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("正在开发中，敬请期待...");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
