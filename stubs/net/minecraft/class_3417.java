// Stand-in for Minecraft's SoundEvents; those NAMES.md leaves unnamed go by their field names.
package net.minecraft;

public final class class_3417 {
    /**
     * Only these eight sounds exist here, whereas the game's class holds all of its sounds.
     */
    public static final class_6880<class_3414> field_18311 = entry("block.note_block.bit"),
            field_14622 = entry("block.note_block.pling"), field_18310 = entry("block.note_block.didgeridoo"),
            field_15204 = entry("field_15204");
    public static final class_3414 field_15134 = event("field_15134"), field_14975 = event("field_14975"),
            field_15048 = event("field_15048"), field_15195 = event("field_15195");

    private static class_3414 event(String path) {
        return new class_3414(class_2960.method_60655("minecraft", path));
    }

    private static class_6880<class_3414> entry(String path) {
        return new class_6880<>(event(path));
    }
}
