/*
 * Wraps a ConfigValues and returns it unchanged through ConfigSource. The nested Builder creates
 * its own MutableOptions for each builder instance.
 */
package camera;

import config.ConfigSource;
import config.ConfigValues;
import config.MutableConfigValues;
import config.MutableOptions;

import core.ConfigBuilder;

public class CameraConfigHolder implements ConfigSource {
    /**
     * Set once in the constructor; getConfig returns this same reference every time.
     */
    public final ConfigValues config;

    public CameraConfigHolder(ConfigValues config) {
        this.config = config;
    }

    @Override
    public final ConfigValues getConfig() {
        return this.config;
    }

    public static final class Builder implements ConfigBuilder<CameraConfigHolder> {
        public final MutableOptions options = MutableOptions.create();

        @Override
        public final MutableConfigValues getMutableConfig() {
            throw null;
        }
    }
}
