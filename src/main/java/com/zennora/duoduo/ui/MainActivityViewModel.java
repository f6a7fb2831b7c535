/*
 * Holds the selected tab index as LiveData for MainActivity and exposes three commands that write
 * 0, 1 or 2 into it.
 */
package com.zennora.duoduo.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.calsalix.basemvvm.base.BaseViewModel;
import com.calsalix.basemvvm.binding.command.ReplyCommand;

public class MainActivityViewModel extends BaseViewModel {

    //状态页（显示哪个Fragment页面）   0首页，1看广告赚钱，2我的
    public MutableLiveData<Integer> pageState = new MutableLiveData<>(0);

    /**
     * Each command only writes an index, and MainActivity's observer does the switching; LiveData
     * notifies even when the same index is written again, so re-selecting a tab runs showFragment
     * again.
     */
    public ReplyCommand selectHomeCommand = new ReplyCommand(() -> {
        selectHome();
    });

    public ReplyCommand selectVideoCommand = new ReplyCommand(() -> {
        selectVideo();
    });

    public ReplyCommand selectMineCommand = new ReplyCommand(() -> {
        selectMine();
    });

    public MainActivityViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 首页
     */
    private void selectHome() {
        pageState.setValue(0);
    }

    /**
     * 看广告赚钱
     */
    private void selectVideo() {
        pageState.setValue(1);
    }

    /**
     * 我的
     */
    private void selectMine() {
        pageState.setValue(2);
    }

    public MutableLiveData<Integer> getPageState() {
        return pageState;
    }

}
