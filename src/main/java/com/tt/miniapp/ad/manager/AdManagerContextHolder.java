/*
 * Namespace for AdManagerContextOwner, an interface that adds nothing to AppContextHolder.
 */
package com.tt.miniapp.ad.manager;

import com.tt.miniapp.ad.context.AppContextHolder;

public abstract class AdManagerContextHolder {
    public interface AdManagerContextOwner extends AppContextHolder {
    }
}
