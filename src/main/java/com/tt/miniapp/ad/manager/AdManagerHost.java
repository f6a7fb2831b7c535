/*
 * Namespace for AdManagerHostOwner, an interface that adds nothing to AppContextHolder.
 */
package com.tt.miniapp.ad.manager;

import com.tt.miniapp.ad.context.AppContextHolder;

public abstract class AdManagerHost {
	public interface AdManagerHostOwner extends AppContextHolder {
	}
}
