/*
 * Gives each MvvmActivity view model a close signal: closeEvent starts false and backCommand's
 * action sets it true, which the activity turns into finish().
 */
package com.calsalix.basemvvm.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.calsalix.basemvvm.binding.command.ReplyCommand;

/**
 * View model of an MvvmActivity. backCommand asks the activity, which observes closeEvent, to
 * close its screen.
 */
public class BaseViewModel extends AndroidViewModel {

    /**
     * Starts false so the first delivery to the observer does not close the screen.
     */
    public MutableLiveData<Boolean> closeEvent = new MutableLiveData<>(false);

    public ReplyCommand backCommand = new ReplyCommand(() -> closeEvent.setValue(true));

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }
}
