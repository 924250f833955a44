/*
 * Checks that ConfigWriter writes a config file on a first load, with each melee weapon's damage
 * and a durability for each tier, and that edits to that file are applied on a later load. Before
 * each test the file is deleted and loaded afresh, and the same steps run again after each test.
 * That keeps the shared file and the static config at their defaults for any other test class in
 * the same JVM.
 */
package com.aldelix.DungeonsWeaponry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldelix.DungeonsWeaponry.config.ConfigWriter;
import com.aldelix.DungeonsWeaponry.items.DungeonsWeapon;
import com.aldelix.DungeonsWeaponry.items.ModItems;
import com.aldelix.DungeonsWeaponry.items.WeaponRarity;
import com.aldelix.DungeonsWeaponry.items.legendary.Firebrand;
import com.aldelix.DungeonsWeaponry.items.rare.DoubleAxe;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The config file is written on the first load, read back on a later one and applied. */
class ConfigTest {
    /**
     * Resolved against the working directory; the tests assume ConfigWriter reads and writes this
     * same path.
     */
    private static final Path FILE = Path.of("config/dungeonsweaponry-common.json");

    @BeforeEach
    void firstLoad() throws IOException {
        TestWorld.level();
        // Deleting the file makes loadConfig take its first-load path and write defaults, instead
        // of reading a file that an earlier test edited.
        Files.deleteIfExists(FILE);
        ConfigWriter.loadConfig();
    }

    /** Leaves the default file and config for the other test classes in this JVM. */
    @AfterEach
    void restoreDefaults() throws IOException {
        firstLoad();
    }

    @Test
    void configIsWrittenThenReadBackAndApplied() throws IOException {
        JsonObject json = JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
        JsonObject damage = json.getAsJsonObject("weapon_damage");
        JsonObject tiers = json.getAsJsonObject("tier_durabilities");
        int melee = 0;
        // Descriptors with null damage are the ranged weapons: they must not appear in
        // weapon_damage. Every other descriptor must appear there with its own damage value.
        for (DungeonsWeapon weapon : ModItems.DUNGEONS_WEAPONS) {
            // The registry id string, such as "dungeonsweaponry:firebrand", is the key used in
            // weapon_damage.
            String id = weapon.getItem().getId().toString();
            if (weapon.damage == null) {
                assertFalse(damage.has(id), id);
                // a registered bow or crossbow takes the bow durability of its rarity
                assertEquals(tiers.get("bow_" + weapon.rarity.name().toLowerCase()).getAsInt(), weapon.getItem().get().getMaxDamage(), id);
            } else {
                assertEquals(weapon.damage, damage.get(id).getAsFloat(), id);
                melee++;
            }
        }
        // Together with the loop, this shows weapon_damage holds exactly the melee weapons and no
        // other keys.
        assertEquals(melee, damage.size());
        // Gson compares objects member by member regardless of order, and its lenient parser
        // accepts the unquoted keys.
        assertEquals(JsonParser.parseString("{common:250,rare:750,legendary:3000,bow_common:384,bow_rare:500,bow_legendary:1000}"), tiers);

        // Edits the file as a user would: firebrand damage goes to 12, the legendary and rare
        // tiers are cut, and the common bow tier drops to 50. The file is then rewritten and
        // reloaded.
        damage.addProperty("dungeonsweaponry:firebrand", 12f);
        tiers.addProperty("legendary", 100);
        tiers.addProperty("rare", 40);
        tiers.addProperty("bow_common", 50);
        Files.writeString(FILE, json.toString());
        ConfigWriter.loadConfig();
        // Fresh instances are built after the reload and show the edited values.
        Firebrand firebrand = new Firebrand();
        // The file's 12 reads back as 11 from getAttackDamage, one less than the configured value.
        assertEquals(11f, firebrand.getAttackDamage());
        assertEquals(100, firebrand.getMaxDamage());
        assertEquals(40, new DoubleAxe().getMaxDamage());
        assertEquals(50, ConfigWriter.getDurabilityOfBowTier(WeaponRarity.COMMON));
        // An item with no weapon entry gets 0 damage.
        assertEquals(0f, ConfigWriter.getDamageOfWeapon(ModItems.NECROMANCER_SPAWN_EGG), "not a weapon");
    }

    @Test
    void anEmptyFileGivesTheEmptyConfigAndWeaponsFallBackOnTheirOwnDamage() throws IOException {
        // The file exists but is empty, so loadConfig reads it and ends up with empty maps rather
        // than writing the defaults again.
        Files.writeString(FILE, "");
        ConfigWriter.loadConfig();
        assertTrue(ConfigWriter.dungeonsWeaponryConfig.weapon_damage.isEmpty());
        assertTrue(ConfigWriter.dungeonsWeaponryConfig.tier_durabilities.isEmpty());
        // With no entry in the config, Firebrand falls back on its own damage of 7.5.
        assertEquals(7.5f, ConfigWriter.getDamageOfWeapon(ModItems.FIREBRAND));
    }
}
