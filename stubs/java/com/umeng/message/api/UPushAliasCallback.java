// Stand-in for the push SDK's alias callback (an outside service no registry serves).
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean isSuccess, String message);
}
