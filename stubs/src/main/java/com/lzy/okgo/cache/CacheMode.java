// Stand-in for OkGo 3 (com.lzy.okgo.cache.CacheMode): how a request uses the in-memory answer cache.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** No cache: the network answer only. */
    NO_CACHE,
    /** The last successful answer for the same url and params goes to onCacheSuccess first, then the request runs. */
    FIRST_CACHE_THEN_REQUEST
}
