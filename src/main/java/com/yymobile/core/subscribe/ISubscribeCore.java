package com.yymobile.core.subscribe;

/**
 * The follow/subscribe server.
 */
public interface ISubscribeCore {
    /**
     * @return whether the server accepted it
     */
    boolean follow(long uid);

    /**
     * @return whether the server accepted it
     */
    boolean unfollow(long uid);
}
