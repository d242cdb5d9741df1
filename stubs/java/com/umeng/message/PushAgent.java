// Stand-in for the push SDK's PushAgent (an outside service no registry serves, not rebuilt
// here): keeps aliases in memory only; no network, no device registration.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushAliasCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PushAgent {
    private static PushAgent instance;

    /** Aliases per alias type. */
    private final Map<String, Set<String>> aliases = new HashMap<>();

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Removes the alias of that type and answers the callback at once with success. */
    public synchronized void deleteAlias(String alias, String type, UPushAliasCallback callback) {
        Set<String> ofType = aliases.get(type);
        boolean had = ofType != null && ofType.remove(alias);
        if (callback != null) {
            callback.onMessage(true, had ? "alias deleted" : "alias not set");
        }
    }
}
