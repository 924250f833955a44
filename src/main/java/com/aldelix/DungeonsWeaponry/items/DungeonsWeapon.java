package com.aldelix.DungeonsWeaponry.items;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

/**
 * Describes one weapon: its rarity, two values kept as given, its default damage (null when none
 * is given, as for bows), its item handle and how many of it drop at once.
 */
public class DungeonsWeapon {
    public final WeaponRarity rarity;
    public final int firstValue;
    public final int secondValue;
    public final Float damage;
    private RegistryObject<Item> item;
    private int itemstackCount = 1;

    public DungeonsWeapon(WeaponRarity rarity, int firstValue, int secondValue, Float damage) {
        this.rarity = rarity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.damage = damage;
    }

    public DungeonsWeapon(WeaponRarity rarity, int firstValue, int secondValue) {
        this(rarity, firstValue, secondValue, null);
    }

    public DungeonsWeapon setItem(RegistryObject<Item> item) {
        this.item = item;
        return this;
    }

    public RegistryObject<Item> getItem() {
        return item;
    }

    public DungeonsWeapon setItemstackCount(int itemstackCount) {
        this.itemstackCount = itemstackCount;
        return this;
    }

    public int getItemstackCount() {
        return itemstackCount;
    }
}
