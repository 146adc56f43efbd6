// Stand-in for Minecraft's Text: resolved, when made, against the language that the host loaded.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public record class_2561(String getString) {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    /** A missing key shows as itself. */
    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(String.format(LANGUAGE.getOrDefault(key, key), args));
    }

    public static class_2561 method_43471(String key) {
        return method_43469(key);
    }
}
