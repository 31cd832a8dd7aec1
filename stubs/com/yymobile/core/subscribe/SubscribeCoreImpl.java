// Stand-in for the follow/subscribe server: it keeps the followed uids and accepts every request.
package com.yymobile.core.subscribe;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class SubscribeCoreImpl implements ISubscribeCore {
    public final Set<Long> followedUids = new CopyOnWriteArraySet<>();

    @Override
    public boolean follow(long uid) {
        followedUids.add(uid);
        SubscribeClients.notifyFollowNotice(Collections.singletonList(uid));
        return true;
    }

    @Override
    public boolean unfollow(long uid) {
        followedUids.remove(uid);
        return true;
    }
}
