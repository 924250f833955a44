/*
 * Checks the mod's weapon tooltips as "text/colour" strings: a rarity line first, then ability
 * lines in dark green, each of them translated. A second test collects every tooltip key literal
 * in the main Java sources, together with the description id of each registered item, block and
 * entity. It then requires the loaded language to have an entry for all of them.
 */
package com.aldelix.DungeonsWeaponry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldelix.DungeonsWeaponry.block.ModBlocks;
import com.aldelix.DungeonsWeaponry.init.ModEntities;
import com.aldelix.DungeonsWeaponry.items.DungeonsWeapon;
import com.aldelix.DungeonsWeaponry.items.ModItems;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

/** Each weapon's tooltip lines, in order and colour, translated by en_us.json. */
class TooltipTest {
    private final Level level = TestWorld.level();

    private List<Component> lines(Item item) {
        List<Component> lines = new ArrayList<>();
        // The tooltip is built for a fresh stack of the item with the NORMAL flag.
        item.m_7373_(new ItemStack(item), level, lines, TooltipFlag.NORMAL);
        return lines;
    }

    /** The tooltip as "text/colour" lines. */
    private List<String> tooltip(Item item) {
        // The colour part prints as the colour's name, as the expected "Legendary/GOLD" strings
        // show.
        return lines(item).stream().map(line -> line.getString() + "/" + line.getStyle().getColor()).toList();
    }

    @Test
    void weaponsShowRarityThenAbilitiesInText() {
        assertEquals(List.of("Legendary/GOLD", "Explodes on hit/DARK_GREEN", "Pulls nearby mobs in/DARK_GREEN"), tooltip(ModItems.IMPLODING_CROSSBOW.get()));
        assertEquals(List.of("Rare/BLUE", "Spin attack/DARK_GREEN"), tooltip(ModItems.DOUBLE_AXE.get()));
        assertEquals(List.of("Common/DARK_GRAY", "Dual wield/DARK_GREEN"), tooltip(ModItems.DAGGER.get()));
        // A weapon with no abilities shows only its rarity line.
        assertEquals(List.of("Common/DARK_GRAY"), tooltip(ModItems.CUTLASS.get()));

        Map<String, String> rarityLines = Map.of("COMMON", "Common/DARK_GRAY", "RARE", "Rare/BLUE", "LEGENDARY", "Legendary/GOLD");
        for (DungeonsWeapon weapon : ModItems.DUNGEONS_WEAPONS) {
            Item item = weapon.getItem().get();
            List<Component> lines = lines(item);
            String name = item.getDescriptionId();
            // A rarity missing from the map gives null and fails this comparison.
            assertEquals(rarityLines.get(weapon.rarity.name()), tooltip(item).get(0), name + " rarity line");
            for (Component line : lines) {
                // An untranslated line renders as its own key, so text equal to the key means no
                // translation was found; a line that is not a MutableComponent fails the cast.
                assertNotEquals(((MutableComponent) line).getKey(), line.getString(), name + " line translated");
            }
            // For a tooltip with only the rarity line, subList(1, 1) is empty and nothing is
            // checked.
            for (Component line : lines.subList(1, lines.size())) {
                assertEquals(ChatFormatting.DARK_GREEN, line.getStyle().getColor(), name + " ability line");
            }
        }
    }

    @Test
    void everyKeyTheCodeUsesIsInEnUs() throws IOException {
        TreeSet<String> keys = new TreeSet<>();
        // Only whole quoted literals with at least one character after the prefix match, so keys
        // assembled by concatenation from a bare "tooltip.dungeonsweaponry." prefix are not
        // collected.
        Pattern literal = Pattern.compile("\"(tooltip\\.dungeonsweaponry\\.[^\"]+)\"");
        // The path is relative to the working directory; try-with-resources closes the walk's
        // directory handles.
        try (Stream<Path> files = Files.walk(Path.of("../../src/main/java"))) {
            for (Path file : files.filter(f -> f.toString().endsWith(".java")).toList()) {
                Matcher matcher = literal.matcher(Files.readString(file));
                while (matcher.find()) keys.add(matcher.group(1));
            }
        }
        // Guards against a wrong source path: finding no files would leave no keys and let the
        // final check pass trivially.
        assertTrue(keys.size() > 30, "tooltip keys found in the sources: " + keys.size());
        for (RegistryObject<Item> item : ModItems.ITEMS.getEntries()) keys.add(item.get().getDescriptionId());
        ModBlocks.BLOCKS.getEntries().forEach(block -> keys.add(block.get().getDescriptionId()));
        ModEntities.ENTITY_TYPES.getEntries().forEach(type -> keys.add(type.get().getDescriptionId()));
        // Comparing with an empty list makes the failure message print every missing key, sorted
        // by the TreeSet.
        assertEquals(List.of(), keys.stream().filter(key -> !Language.getInstance().has(key)).toList());
    }
}
