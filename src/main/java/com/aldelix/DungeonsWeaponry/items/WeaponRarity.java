package com.aldelix.DungeonsWeaponry.items;

/**
 * The rarity of a weapon, which picks its tier durability from the config and its tooltip colour.
 */
public enum WeaponRarity {
    COMMON,
    RARE,
    LEGENDARY
}
