/*
 * Style settings that read straight from their Builder: the object keeps a reference, not a copy,
 * so a setter called on the Builder after build() still changes what
 * isDeviceCardUsingSimulatedIcon returns. The private constructor leaves Builder.build as the only
 * way to create one.
 */
package cn.aldevia.smarthome_v2_android;

public class StyleResourceConfig {
    private Builder builder;

    private StyleResourceConfig(Builder builder) {
        this.builder = builder;
    }

    private Builder getBuilder() {
        return builder;
    }

    public boolean isDeviceCardUsingSimulatedIcon() {
        return getBuilder().isDeviceCardUsingSimulatedIcon;
    }

    public static class Builder {

        /**
         * Defaults to false, which is what the default style from SmartHomeConfig.Builder yields.
         */
        private boolean isDeviceCardUsingSimulatedIcon;

        public Builder setDeviceCardUsingSimulatedIcon(boolean is) {
            isDeviceCardUsingSimulatedIcon = is;
            return this;
        }

        public StyleResourceConfig build() {
            return new StyleResourceConfig(this);
        }
    }
}
