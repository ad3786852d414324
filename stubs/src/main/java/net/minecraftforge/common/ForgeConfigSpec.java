// Stand-in for Forge's ForgeConfigSpec: a config's keys with defaults, checks and comments, read from and written to a night-config file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private volatile CommentedConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Puts every value that is missing or fails its check back to its default and restores every
     * comment; a file so corrected is written back. Null unloads the config.
     */
    public void setConfig(CommentedConfig config) {
        if (config != null) {
            boolean corrected = false;
            // Only the spec's own keys are checked, so keys the spec lacks stay in the file, while
            // Forge's correction removes them.
            for (ConfigValue<?> value : values) {
                if (!value.validator.test(config.get(value.path))) {
                    config.set(value.path, value.defaultValue);
                    corrected = true;
                }
                if (!value.comment.equals(config.getComment(value.path))) {
                    config.setComment(value.path, value.comment);
                    corrected = true;
                }
            }
            if (corrected && config instanceof FileConfig) {
                ((FileConfig) config).save();
            }
        }
        this.config = config;
    }

    private CommentedConfig loaded() {
        if (config == null) throw new IllegalStateException("Cannot use a config value before its config is loaded");
        return config;
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder comment(String... comment) {
            this.comment = String.join("\n", comment);
            return this;
        }

        /**
         * A comment given just before push belongs to the section; the stand-in writes none for sections.
         */
        public Builder push(String path) {
            currentPath.add(path);
            comment = "";
            return this;
        }

        public Builder pop() {
            // Popping with nothing pushed throws IndexOutOfBoundsException here, while Forge's
            // builder throws IllegalArgumentException.
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(fullPath(path), defaultValue, comment));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            Predicate<Object> validator = value -> value instanceof List && ((List<?>) value).stream().allMatch(elementValidator);
            return add(new ConfigValue<List<? extends T>>(fullPath(path), defaultValue, validator, comment));
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T configured = consumer.apply(this);
            return Pair.of(configured, build());
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(new ArrayList<>(values));
            values.forEach(value -> value.spec = spec);
            return spec;
        }

        private List<String> fullPath(String path) {
            List<String> fullPath = new ArrayList<>(currentPath);
            fullPath.add(path);
            return fullPath;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = "";
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private final String comment;
        private ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> validator, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.comment = comment;
        }

        public T get() {
            return spec.loaded().get(path);
        }

        public void set(T value) {
            spec.loaded().set(path, value);
        }

        /**
         * Writes the whole config file.
         */
        public void save() {
            ((FileConfig) spec.loaded()).save();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue, String comment) {
            super(path, defaultValue, value -> value instanceof Boolean, comment);
        }
    }
}
