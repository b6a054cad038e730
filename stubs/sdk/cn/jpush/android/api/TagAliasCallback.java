// Stand-in for the JPush SDK's TagAliasCallback: the result of JPushInterface.setAlias
// (0 = the alias is set), as LoginActivity implements it.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
