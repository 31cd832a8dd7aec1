package com.yymobile.core.subscribe;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registered ISubscribeClients. The list is static, so a client stays reachable until it is
 * removed.
 */
public class SubscribeClients {
    /**
     * Copy-on-write, so a client may add or remove itself while a notice is being sent.
     */
    private static final List<ISubscribeClient> sClients = new CopyOnWriteArrayList<>();

    public static void addCallBack(ISubscribeClient client) {
        // Adding the same client twice keeps one entry, so it hears each notice once.
        if (!sClients.contains(client)) {
            sClients.add(client);
        }
    }

    public static void removeCallBack(ISubscribeClient client) {
        sClients.remove(client);
    }

    /**
     * Tells every registered client that these uids were followed.
     */
    public static void notifyFollowNotice(List<Long> uids) {
        // Every client receives the same list object.
        for (ISubscribeClient client : sClients) {
            client.onFollowNotice(uids);
        }
    }
}
