/*
 * Plain data holder that Gson writes to and reads from the config file; the field names are the
 * JSON keys.
 */
package com.aldelix.DungeonsWeaponry.config;

import java.util.HashMap;

public class DungeonsWeaponryConfig {
    public HashMap<String, Float> weapon_damage;
    public HashMap<String, Integer> tier_durabilities;
    public DungeonsWeaponryConfig(HashMap<String, Float> weapon_damage, HashMap<String, Integer> tier_durabilities) {
        this.weapon_damage = weapon_damage;
        this.tier_durabilities = tier_durabilities;
    }
}
