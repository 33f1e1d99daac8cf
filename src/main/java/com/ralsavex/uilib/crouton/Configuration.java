package com.ralsavex.uilib.crouton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Contains different kind of configurations that can be used to configure your crouton views
 */
public class Configuration {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The default {@link Configuration}, with a duration of 3000 milliseconds.
     */
    public static final Configuration DEFAULT = new Builder().build();

    /**
     * The duration of the crouton in milliseconds.
     */
    public final int durationInMilliseconds;

    /**
     * The duration is copied at construction, so later changes to the builder do not affect
     * instances already built.
     */
    private Configuration(final Builder builder) {
        durationInMilliseconds = builder.durationInMilliseconds;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10825, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Both animation ids always print as 0, since this class holds only a duration.
        return "Configuration{" +
                "durationInMilliseconds=" + durationInMilliseconds +
                ", inAnimationResId=" + 0 +
                ", outAnimationResId=" + 0 +
                '}';
    }

    /**
     * Builds a {@link Configuration}.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Default of 3000 ms, which DEFAULT uses. The field is public, so a caller can assign it
         * before build().
         */
        public int durationInMilliseconds = 3000;

        public Configuration build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10826, new Class[0], Configuration.class);
            if (result.isSupported) {
                return (Configuration) result.result;
            }
            return new Configuration(this);
        }
    }
}
