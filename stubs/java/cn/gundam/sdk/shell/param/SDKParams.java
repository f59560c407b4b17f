// Stand-in for the channel's sign-in and billing SDK, which cannot be had here:
// the key/value parameters of initSdk and pay.
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

public class SDKParams {
    private final HashMap<String, Object> map = new HashMap<>();

    public SDKParams put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public Object get(String key) {
        return map.get(key);
    }
}
