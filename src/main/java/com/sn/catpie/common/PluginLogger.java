/*
 * Returns the Logger instance held in Logger.Holder.INSTANCE.
 */
package com.sn.catpie.common;

import androidx.annotation.Keep;

import logging.Logger;

@Keep
public class PluginLogger{
    @Keep
    public static Logger get(){
        return Logger.Holder.INSTANCE;
    }
}
