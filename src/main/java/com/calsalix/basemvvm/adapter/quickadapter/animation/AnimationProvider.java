package com.calsalix.basemvvm.adapter.quickadapter.animation;

import android.animation.Animator;
import android.view.View;

/**
 * 自定义动画接口
 */
public interface AnimationProvider {
    /**
     * 创建需要的动画
     * @param view
     * @return
     */
    Animator[] createAnimators(View view);
}
