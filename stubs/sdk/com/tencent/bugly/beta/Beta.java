// Stands in for Bugly Beta upgrade/hot-fix (com.tencent.bugly.beta.Beta): installs nothing.
package com.tencent.bugly.beta;

public class Beta {
    public static void installTinker(Object applicationLike) {
    }
}
