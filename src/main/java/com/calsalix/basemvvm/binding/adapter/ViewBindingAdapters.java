/*
 * Data binding adapters for layouts. One turns clicks on a view into ReplyCommand calls through an
 * RxBinding click stream, throttled unless asked otherwise. The other sets a view's selected
 * state.
 */
package com.calsalix.basemvvm.binding.adapter;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.jakewharton.rxbinding2.view.RxView;
import com.calsalix.basemvvm.binding.command.ReplyCommand;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ViewBindingAdapters {

    /**
     * 防重复点击
     * @param clickableView 要设置点击事件的控件
     * @param command 点击后要执行的命令回调
     * @param isThrottleFirst true:不做防重复点击处理，false:做防重复点击处理
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void bindClickCommand(View clickableView, final ReplyCommand<?> command, boolean isThrottleFirst) {

        // When the layout omits isThrottleFirst it arrives as false, because requireAll is false,
        // so throttling applies unless the layout sets it to true.
        if (!isThrottleFirst) {//做防重复点击处理
            // The first click passes and later ones are dropped until 300 ms have gone by: clicks
            // at 0, 100 and 350 ms run the command at 0 and 350.
            RxView.clicks(clickableView).throttleFirst(300, TimeUnit.MILLISECONDS)//300毫秒内只允许点击1次
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object object) throws Exception {
                            // A null command makes clicks do nothing; ReplyCommand.execute still
                            // applies its own canExecute check.
                            if (command != null)
                                command.execute();
                        }
                    });
        } else {//不做防重复点击处理
            RxView.clicks(clickableView)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object object) throws Exception {
                            if (command != null)
                                command.execute();
                        }
                    });
        }
    }

    /**
     * 给View添加选中状态
     */
    @BindingAdapter(value = {"isSelected"}, requireAll = false)
    public static void bindSelected(View view, boolean isSelected) {
        if(view != null){
            view.setSelected(isSelected);
        }

    }

}
