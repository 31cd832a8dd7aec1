package com.yymobile.core.subscribe;

import java.util.List;

/**
 * Hears the follow server's notices; registered through SubscribeClients.
 */
public interface ISubscribeClient {
    /**
     * Called from SubscribeClients.notifyFollowNotice on the notifying thread.
     */
    void onFollowNotice(List<Long> uids);

    void onQueryNotice(List<Long> uids);
}
