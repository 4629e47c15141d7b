// Stand-in for JPush 3.x, old tags API (cn.jpush.android.api), written for this project from its callers.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** responseCode 0 means the tags were set. */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
