/*
 * Fetches the home banner and channel lists through HttpEngine and publishes each raw response on
 * its own SingleLiveEvent, which HomeFragment observes through the register methods. A response is
 * posted whatever its code, so the observer decides what counts as success. Network errors only
 * show a toast and post nothing.
 */
package com.lannotec.eshop.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lannotec.eshop.Bean.BannerListBean;
import com.lannotec.eshop.Bean.ChannelListBean;
import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.unit.SingleLiveEvent;

import java.util.List;

import rx.Observer;

public class HomeViewModel extends ViewModel {
    /**
     * Callers get these only as read-only LiveData, so only the fetch methods below set their
     * values.
     */
    private final MutableLiveData<BaseRepository<List<BannerListBean>>> bannerListLiveData = new SingleLiveEvent<>();
    private final MutableLiveData<BaseRepository<List<ChannelListBean>>> channelListLiveData = new SingleLiveEvent<>();
 
    public LiveData<BaseRepository<List<BannerListBean>>> registerBannerObserver(){
        return bannerListLiveData;
    }
    public LiveData<BaseRepository<List<ChannelListBean>>> registerChannelObserver(){
        return channelListLiveData;
    }
    public void getBannerList(){
        HttpEngine.bannerList(new Observer<BaseRepository<List<BannerListBean>>>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                MyToast.show(e.getMessage());
            }
            @Override
            public void onNext(BaseRepository<List<BannerListBean>> repository) {
                // postValue can be called from any thread and delivers the value on the main
                // thread, so the thread the Rx callback runs on does not matter here.
                bannerListLiveData.postValue(repository);
            }
        });
    }
    public void getChannelList(){
        HttpEngine.channelList( new Observer<BaseRepository<List<ChannelListBean>>>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                MyToast.show(e.getMessage());
            }
            @Override
            public void onNext(BaseRepository<List<ChannelListBean>> repository) {
                channelListLiveData.postValue(repository);
            }
        });
    }
 
}
