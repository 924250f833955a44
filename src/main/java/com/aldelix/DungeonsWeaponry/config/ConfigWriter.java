/*
 * Loads weapon damage and tier durability settings once, when the class is first initialised, from
 * a JSON file under config/, and answers lookups against that loaded object. When the file is
 * absent, loadConfig builds defaults from ModItems.DUNGEONS_WEAPONS and fixed durability numbers
 * and writes them out; otherwise it parses the file through readConfig. The getters all read the
 * shared static dungeonsWeaponryConfig, so they depend on loadConfig having set it. Weapon damage
 * falls back to the weapon's own value when the file has no entry for it.
 */
package com.aldelix.DungeonsWeaponry.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.aldelix.DungeonsWeaponry.items.DungeonsWeapon;
import com.aldelix.DungeonsWeaponry.items.ModItems;
import com.aldelix.DungeonsWeaponry.items.WeaponRarity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

public class ConfigWriter {



    /**
     * The path is relative, so the file sits under the process's working directory.
     */
    private static final String file_path = "config/";
    private static final String file_name = "dungeonsweaponry-common.json";
    /**
     * The config in use: read from the file, or the defaults written to it, kept even when the
     * write fails.
     */
    public static DungeonsWeaponryConfig dungeonsWeaponryConfig;

    /**
     * Matches by reference: the RegistryObject must be the same instance held by a DungeonsWeapon,
     * not just one with an equal id; no match returns 0.
     */
    public static float getDamageOfWeapon(RegistryObject<Item> weapon) {
        for (DungeonsWeapon dungeonsWeapon : ModItems.DUNGEONS_WEAPONS) {
            if (dungeonsWeapon.getItem() == weapon) {
                return getDamageOfDungeonWeapon(dungeonsWeapon);
            }
        }
        return 0;
    }


    /**
     * An entry whose key equals the weapon's registry id string overrides the weapon's own damage;
     * the keys are scanned one by one rather than looked up.
     */
    public static float getDamageOfDungeonWeapon(DungeonsWeapon weapon) {
        for (String key : dungeonsWeaponryConfig.weapon_damage.keySet()) {
            if (key.equals(weapon.getItem().getId().toString())) {
                return dungeonsWeaponryConfig.weapon_damage.get(key);
            }
        }
        return weapon.damage;
    }

    /**
     * Each rarity reads the durability stored under its lowercase name; with the defaults COMMON
     * gives 250, RARE 750 and LEGENDARY 3000, and any other rarity gives 0.
     */
    public static int getDurabilityOfTier(WeaponRarity weaponRarity) {
        if (weaponRarity == WeaponRarity.COMMON) {
            return dungeonsWeaponryConfig.tier_durabilities.get("common");
        } else if (weaponRarity == WeaponRarity.RARE) {
            return dungeonsWeaponryConfig.tier_durabilities.get("rare");
        } else if (weaponRarity == WeaponRarity.LEGENDARY) {
            return dungeonsWeaponryConfig.tier_durabilities.get("legendary");
        }
        return 0;
    }

    /**
     * Works like getDurabilityOfTier with a bow_ prefix on each key, so the default durabilities
     * are 384, 500 and 1000.
     */
    public static int getDurabilityOfBowTier(WeaponRarity weaponRarity) {
        if (weaponRarity == WeaponRarity.COMMON) {
            return dungeonsWeaponryConfig.tier_durabilities.get("bow_common");
        } else if (weaponRarity == WeaponRarity.RARE) {
            return dungeonsWeaponryConfig.tier_durabilities.get("bow_rare");
        } else if (weaponRarity == WeaponRarity.LEGENDARY) {
            return dungeonsWeaponryConfig.tier_durabilities.get("bow_legendary");
        }
        return 0;
    }

    static {
        // Runs on first use of the class, so the config is in place before any getter reads it.
        loadConfig();
    }

    public static void loadConfig() {
        File file = new File(file_path + file_name);
        if (!file.exists()) {
            // The empty file is created before the defaults are built, so a failed write can leave
            // an empty file behind, which readConfig turns into empty maps on the next load.
            createFileIfNotExists(file);

            try {
                HashMap<String, Float> weapon_damage_hashmap = new HashMap<String, Float>();
                for (DungeonsWeapon weapon : ModItems.DUNGEONS_WEAPONS) {
                    // Weapons with a null damage are left out of the map.
                    if (weapon.damage != null) {
                        weapon_damage_hashmap.put(weapon.getItem().getId().toString(), weapon.damage);
                    }
                }
                HashMap<String, Integer> tier_durabilities_hashmap = new HashMap<String, Integer>();
                tier_durabilities_hashmap.put("common", 250);
                tier_durabilities_hashmap.put("rare", 750);
                tier_durabilities_hashmap.put("legendary", 3000);
                tier_durabilities_hashmap.put("bow_common", 384);
                tier_durabilities_hashmap.put("bow_rare", 500);
                tier_durabilities_hashmap.put("bow_legendary", 1000);

                // Pretty printing keeps the written file readable for hand edits; readConfig
                // parses it with a plain Gson.
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                dungeonsWeaponryConfig = new DungeonsWeaponryConfig(weapon_damage_hashmap, tier_durabilities_hashmap);
                String json = gson.toJson(dungeonsWeaponryConfig);
                FileWriter writer = new FileWriter(file);
                writer.write(json);
                writer.close();

            } catch (
                    IOException e) {
                e.printStackTrace();
            }
        } else {
            dungeonsWeaponryConfig = readConfig();
        }
    }

    public static DungeonsWeaponryConfig readConfig() {
        File file = new File(file_path + file_name);
        createFileIfNotExists(file);
        // Lines are joined without separators, which JSON tolerates because whitespace between
        // tokens is optional.
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            StringBuilder data = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                data.append(line);
            }
            Gson gson = new Gson();
            // An empty file parses to null, which is replaced by a config with two empty maps.
            if (gson.fromJson(data.toString(), DungeonsWeaponryConfig.class) == null) {
                return new DungeonsWeaponryConfig(new HashMap<String, Float>(), new HashMap<String, Integer>());
            } else {
                return gson.fromJson(data.toString(), DungeonsWeaponryConfig.class);
            }
        } catch (IOException e) {
            // Read errors are rethrown unchecked, so a file that cannot be read stops loading
            // instead of falling back to defaults.
            throw new RuntimeException(e);
        }

    }

    public static void createFileIfNotExists(File file) {
        if (!file.exists()) {
            try {
                // mkdirs creates the config directory if it is missing; failures are only printed,
                // so callers carry on with a file that may not exist.
                file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
