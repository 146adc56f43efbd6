// Stand-in for Minecraft's Registry: values under their identifiers.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> {
    private final Map<class_2960, T> entries = new HashMap<>();

    /**
     * A repeated id silently replaces the value here, whereas the game's registry throws.
     */
    public static <T> void method_10230(class_2378<T> registry, class_2960 id, T value) {
        registry.entries.put(id, value);
    }

    public Optional<T> method_17966(class_2960 id) {
        return Optional.ofNullable(entries.get(id));
    }
}
