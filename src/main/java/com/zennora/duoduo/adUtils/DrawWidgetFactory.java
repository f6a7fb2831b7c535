/*
 * One shared instance passes params to DPSdk.createDraw and keeps no reference to the widget that
 * comes back.
 */
package com.zennora.duoduo.adUtils;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidget;

/**
 * Builds the content SDK's draw (video feed) widgets.
 */
public class DrawWidgetFactory {

    private static final DrawWidgetFactory INSTANCE = new DrawWidgetFactory();

    public static DrawWidgetFactory getInstance() {
        return INSTANCE;
    }

    public IDPWidget createDrawWidget(DPWidgetDrawParams params) {
        return DPSdk.createDraw(params);
    }
}
