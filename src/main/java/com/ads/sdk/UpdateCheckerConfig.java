package com.ads.sdk;

/**
 * Settings of the app-update checker: the options name the factory of the checker, by default the
 * process-wide SingletonUpdateChecker, which lets one check run at a time.
 */
public final class UpdateCheckerConfig {
    private final Options options;

    private UpdateCheckerConfig(Options options) {
        this.options = options;
    }

    public UpdateChecker newChecker() {
        return options.factory.create();
    }

    public static class Options {
        public UpdateChecker.Factory factory = new UpdateChecker.Factory() {
            @Override
            public UpdateChecker create() {
                return SingletonUpdateChecker.getInstance();
            }
        };
    }

    public static class Builder {
        private final Options options;

        public Builder(Options options) {
            this.options = options;
        }

        public UpdateCheckerConfig build() {
            return new UpdateCheckerConfig(options);
        }
    }
}
