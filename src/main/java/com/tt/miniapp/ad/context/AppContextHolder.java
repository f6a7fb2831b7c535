/*
 * Gives ad components access to the current AdAppContext, declared non-null.
 */
package com.tt.miniapp.ad.context;

import androidx.annotation.NonNull;

/**
 * 管理 AppContext 的上下文
 */
public interface AppContextHolder {
    @NonNull
    AdAppContext getAppContext();
}
