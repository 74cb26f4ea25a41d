/*
 * Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout interface: the type the refresh and
 * load-more listeners receive. The code calls nothing through it; SmartRefreshLayout implements it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
