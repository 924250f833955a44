/*
 * Builds the mod's item table. Each weapon, bow, crossbow and spawn egg is queued on one
 * DeferredRegister as a supplier, and the weapon kinds are also recorded as DungeonsWeapon
 * descriptors in shared lists. All of this runs in static field initialisers, which execute top to
 * bottom the first time the class is touched, so calling register(eventBus) loads the class, fills
 * the register and lists, and only then hands the register to the bus. The suppliers themselves
 * are not run here. Forge calls them when the item registry event fires, so item constructors and
 * ConfigWriter durability lookups happen at that later point. registerBow and registerCrossbow
 * each add to their own list, then go through registerWeapon, which registers the item and adds to
 * the shared weapon list.
 */
package com.aldelix.DungeonsWeaponry.items;

import com.aldelix.DungeonsWeaponry.config.ConfigWriter;
import com.aldelix.DungeonsWeaponry.init.ModEntities;
import com.aldelix.DungeonsWeaponry.items.bows.common.Longbow;
import com.aldelix.DungeonsWeaponry.items.bows.common.PowerBow;
import com.aldelix.DungeonsWeaponry.items.bows.common.Shortbow;
import com.aldelix.DungeonsWeaponry.items.bows.common.Trickbow;
import com.aldelix.DungeonsWeaponry.items.bows.legendary.Bonebow;
import com.aldelix.DungeonsWeaponry.items.bows.legendary.GuardianBow;
import com.aldelix.DungeonsWeaponry.items.bows.legendary.LoveSpellBow;
import com.aldelix.DungeonsWeaponry.items.bows.legendary.PurpleStorm;
import com.aldelix.DungeonsWeaponry.items.bows.legendary.RedSnake;
import com.aldelix.DungeonsWeaponry.items.bows.legendary.Sabrewing;
import com.aldelix.DungeonsWeaponry.items.bows.legendary.TheGreenMenace;
import com.aldelix.DungeonsWeaponry.items.bows.legendary.ThePinkScoundrel;
import com.aldelix.DungeonsWeaponry.items.common.Battlestaff;
import com.aldelix.DungeonsWeaponry.items.common.Claymore;
import com.aldelix.DungeonsWeaponry.items.common.Cutlass;
import com.aldelix.DungeonsWeaponry.items.common.Dagger;
import com.aldelix.DungeonsWeaponry.items.common.Glaive;
import com.aldelix.DungeonsWeaponry.items.crossbows.BaseCrossbow;
import com.aldelix.DungeonsWeaponry.items.crossbows.legendary.AzureSeeker;
import com.aldelix.DungeonsWeaponry.items.crossbows.legendary.FireboltThrower;
import com.aldelix.DungeonsWeaponry.items.crossbows.legendary.ImplodingCrossbow;
import com.aldelix.DungeonsWeaponry.items.crossbows.legendary.TheSlicer;
import com.aldelix.DungeonsWeaponry.items.crossbows.rare.ExplodingCrossbow;
import com.aldelix.DungeonsWeaponry.items.legendary.BattlestaffOfTerror;
import com.aldelix.DungeonsWeaponry.items.legendary.ChillGaleKnife;
import com.aldelix.DungeonsWeaponry.items.legendary.CursedAxe;
import com.aldelix.DungeonsWeaponry.items.legendary.DancersSword;
import com.aldelix.DungeonsWeaponry.items.legendary.DarkKatana;
import com.aldelix.DungeonsWeaponry.items.legendary.FangsOfFrost;
import com.aldelix.DungeonsWeaponry.items.legendary.Firebrand;
import com.aldelix.DungeonsWeaponry.items.legendary.FrostScythe;
import com.aldelix.DungeonsWeaponry.items.legendary.FrostSlayer;
import com.aldelix.DungeonsWeaponry.items.legendary.GreatAxeblade;
import com.aldelix.DungeonsWeaponry.items.legendary.GrowingStaff;
import com.aldelix.DungeonsWeaponry.items.legendary.HammerOfGravity;
import com.aldelix.DungeonsWeaponry.items.legendary.Heartstealer;
import com.aldelix.DungeonsWeaponry.items.legendary.HighlandAxe;
import com.aldelix.DungeonsWeaponry.items.legendary.NamelessBlade;
import com.aldelix.DungeonsWeaponry.items.legendary.ResoluteTempestKnife;
import com.aldelix.DungeonsWeaponry.items.legendary.Stormlander;
import com.aldelix.DungeonsWeaponry.items.legendary.SunsGrace;
import com.aldelix.DungeonsWeaponry.items.legendary.VenomGlaive;
import com.aldelix.DungeonsWeaponry.items.legendary.WhisperingSpear;
import com.aldelix.DungeonsWeaponry.items.rare.Backstabber;
import com.aldelix.DungeonsWeaponry.items.rare.DoubleAxe;

import java.util.ArrayList;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * The namespace is prefixed to every name registered below, so "firebrand" becomes
     * "dungeonsweaponry:firebrand". DeferredRegister rejects a second entry with a name it already
     * holds.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "dungeonsweaponry");
    /**
     * Receives the descriptor from every registerWeapon call, including those routed through
     * registerBow and registerCrossbow. Entries arrive in declaration order: melee weapons first,
     * then bows, then crossbows. Spawn eggs never land here. This list must be declared above the
     * first registerWeapon field: static initialisers run in textual order, and a list declared
     * later would still be null when registerWeapon ran, failing class initialisation with a
     * NullPointerException.
     */
    public static final ArrayList<DungeonsWeapon> DUNGEONS_WEAPONS = new ArrayList<>();
    /**
     * Filled only by registerBow, with the descriptor exactly as passed in, before registerWeapon
     * calls setItem on it. Like DUNGEONS_WEAPONS, it has to sit above the first registerBow field.
     */
    public static final ArrayList<DungeonsWeapon> BOWS = new ArrayList<>();
    /**
     * Filled only by registerCrossbow, in the same way and under the same ordering rule as BOWS.
     */
    public static final ArrayList<DungeonsWeapon> CROSSBOWS = new ArrayList<>();

    /* WEAPONS */

    public static final RegistryObject<Item> FIREBRAND = registerWeapon("firebrand",
            () -> new Firebrand(),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 58, 4, 7.5f));


    /**
     * Melee entries use the four-argument DungeonsWeapon form: a rarity, two ints and a float. The
     * item lambda takes no arguments, so anything an item needs must come from its own
     * constructor.
     */
    public static final RegistryObject<Item> HIGHLAND_AXE = registerWeapon("highland_axe",
            () -> new HighlandAxe(),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 52, 3, 8.0f));


    public static final RegistryObject<Item> CUTLASS = registerWeapon("cutlass",
            () -> new Cutlass(),
            new DungeonsWeapon(WeaponRarity.COMMON, 6, 1, 6.0f));

    /**
     * DUNGEONS_WEAPONS position follows this declaration order, not rarity, so DANCERS_SWORD lands
     * third, between the COMMON CUTLASS and NAMELESS_BLADE.
     */
    public static final RegistryObject<Item> DANCERS_SWORD = registerWeapon("dancers_sword",
            () -> new DancersSword(),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 45, 2, 6.0f));

    public static final RegistryObject<Item> NAMELESS_BLADE = registerWeapon("nameless_blade",
            () -> new NamelessBlade(),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 53, 3, 4.0f));


    public static final RegistryObject<Item> GLAIVE = registerWeapon("glaive",
            () -> new Glaive(),
            new DungeonsWeapon(WeaponRarity.COMMON, 8, 1, 7.0f));

    public static final RegistryObject<Item> VENOM_GLAIVE = registerWeapon("venom_glaive",
            () -> new VenomGlaive(),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 58, 4, 7.5f));

    public static final RegistryObject<Item> CLAYMORE = registerWeapon("claymore",
            () -> new Claymore(),
            new DungeonsWeapon(WeaponRarity.COMMON, 7, 1, 7.0f));

    public static final RegistryObject<Item> FROST_SLAYER = registerWeapon("frost_slayer",
            () -> new FrostSlayer(),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 47, 2, 8.0f));

    public static final RegistryObject<Item> GREAT_AXEBLADE = registerWeapon("great_axeblade",
            () -> new GreatAxeblade(),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 53, 3, 9.0f));

    public static final RegistryObject<Item> HEARTSTEALER = registerWeapon("heartstealer",
            () -> new Heartstealer(),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 57, 4, 8.5f));

    /**
     * setItemstackCount(2) is chained on the descriptor before it reaches registerWeapon. Its
     * return value is therefore the object that setItem is later called on and that
     * DUNGEONS_WEAPONS stores.
     */
    public static final RegistryObject<Item> DAGGER = registerWeapon("dagger",
            () -> new Dagger(),
            new DungeonsWeapon(WeaponRarity.COMMON, 6, 1, 5.5f).setItemstackCount(2));

    /**
     * Same chaining as DAGGER; these are the only two melee entries that call setItemstackCount.
     */
    public static final RegistryObject<Item> FANGS_OF_FROST = registerWeapon("fangs_of_frost",
            () -> new FangsOfFrost(),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 50, 2, 6.5f).setItemstackCount(2));


    public static final RegistryObject<Item> BATTLESTAFF = registerWeapon("battlestaff",
            () -> new Battlestaff(),
            new DungeonsWeapon(WeaponRarity.COMMON, 5, 1, 5.5f));

    public static final RegistryObject<Item> BATTLESTAFF_OF_TERROR = registerWeapon("battlestaff_of_terror",
            () -> new BattlestaffOfTerror(),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 45, 2, 6.0f));

    public static final RegistryObject<Item> GROWING_STAFF = registerWeapon("growing_staff",
            () -> new GrowingStaff(),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 45, 2, 6.0f));

    /**
     * A RARE entry placed among the legendaries; it sits between GROWING_STAFF and CURSED_AXE in
     * DUNGEONS_WEAPONS regardless of the rare heading further down.
     */
    public static final RegistryObject<Item> DOUBLE_AXE = registerWeapon("double_axe",
            () -> new DoubleAxe(),
            new DungeonsWeapon(WeaponRarity.RARE, 34, 1, 8.5f));


    public static final RegistryObject<Item> CURSED_AXE = registerWeapon("cursed_axe",
            () -> new CursedAxe(),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 53, 3, 8.5f));

    public static final RegistryObject<Item> CHILL_GALE_KNIFE = registerWeapon("chill_gale_knife",
            () -> new ChillGaleKnife(),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 54, 3, 4.5f));

    public static final RegistryObject<Item> RESOLUTE_TEMPEST_KNIFE = registerWeapon("resolute_tempest_knife",
            () -> new ResoluteTempestKnife(),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 54, 3, 4.5f));


    public static final RegistryObject<Item> STORMLANDER = registerWeapon("stormlander",
            () -> new Stormlander(),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 57, 4, 8.0f));

    public static final RegistryObject<Item> HAMMER_OF_GRAVITY = registerWeapon("hammer_of_gravity",
            () -> new HammerOfGravity(),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 50, 2, 8.0f));

    public static final RegistryObject<Item> FROST_SCYTHE = registerWeapon("frost_scythe",
            () -> new FrostScythe(),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 49, 2, 7.0f));

    public static final RegistryObject<Item> WHISPERING_SPEAR = registerWeapon("whispering_spear",
            () -> new WhisperingSpear(),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 54, 3, 6.0f));


    public static final RegistryObject<Item> SUNS_GRACE = registerWeapon("suns_grace",
            () -> new SunsGrace(),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 57, 4, 6.0f));


    /**
     * Last legendary melee entry. BACKSTABBER, declared next under the rare heading, is registered
     * the same way through registerWeapon.
     */
    public static final RegistryObject<Item> DARK_KATANA = registerWeapon("dark_katana",
            () -> new DarkKatana(),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 52, 3, 6.0f));

    /*
     *  Rare Weapons
     */

    public static final RegistryObject<Item> BACKSTABBER = registerWeapon("backstabber",
            () -> new Backstabber(),
            new DungeonsWeapon(WeaponRarity.RARE, 40, 2, 4.5f));




    /* BOWS */

    public static final RegistryObject<Item> BONEBOW = registerBow("bonebow",
            () -> new Bonebow(new Item.Properties().m_41503_(ConfigWriter.getDurabilityOfBowTier(WeaponRarity.LEGENDARY))),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 58, 3));

    /**
     * Bow entries use the three-argument descriptor and build their item from Item.Properties
     * passed through m_41503_ with ConfigWriter.getDurabilityOfBowTier. The rarity is written
     * twice, once for that lookup and once in the descriptor, and nothing in the code ties the two
     * together. Because the lookup is inside the lambda, the config value is read when Forge
     * invokes the supplier, not at class load.
     */
    public static final RegistryObject<Item> LONGBOW = registerBow("longbow",
            () -> new Longbow(new Item.Properties().m_41503_(ConfigWriter.getDurabilityOfBowTier(WeaponRarity.COMMON))),
            new DungeonsWeapon(WeaponRarity.COMMON, 8, 1));

    /**
     * The registry name "red_snake" differs from the field spelling REDSNAKE. Resource files and
     * lookups go by the string, not the field.
     */
    public static final RegistryObject<Item> REDSNAKE = registerBow("red_snake",
            () -> new RedSnake(new Item.Properties().m_41503_(ConfigWriter.getDurabilityOfBowTier(WeaponRarity.LEGENDARY))),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 54, 3));

    public static final RegistryObject<Item> GUARDIAN_BOW = registerBow("guardian_bow",
            () -> new GuardianBow(new Item.Properties().m_41503_(ConfigWriter.getDurabilityOfBowTier(WeaponRarity.LEGENDARY))),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 54, 3));

    public static final RegistryObject<Item> TRICKBOW = registerBow("trickbow",
            () -> new Trickbow(new Item.Properties().m_41503_(ConfigWriter.getDurabilityOfBowTier(WeaponRarity.COMMON))),
            new DungeonsWeapon(WeaponRarity.COMMON, 13, 1));

    public static final RegistryObject<Item> THE_GREEN_MENACE = registerBow("the_green_menace",
            () -> new TheGreenMenace(new Item.Properties().m_41503_(ConfigWriter.getDurabilityOfBowTier(WeaponRarity.LEGENDARY))),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 59, 3));

    public static final RegistryObject<Item> THE_PINK_SCOUNDREL = registerBow("the_pink_scoundrel",
            () -> new ThePinkScoundrel(new Item.Properties().m_41503_(ConfigWriter.getDurabilityOfBowTier(WeaponRarity.LEGENDARY))),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 59, 3));

    /**
     * Registered as "power_bow". Like every bow, it ends up in both BOWS and DUNGEONS_WEAPONS.
     */
    public static final RegistryObject<Item> POWERBOW = registerBow("power_bow",
            () -> new PowerBow(new Item.Properties().m_41503_(ConfigWriter.getDurabilityOfBowTier(WeaponRarity.COMMON))),
            new DungeonsWeapon(WeaponRarity.COMMON, 13, 1));

    public static final RegistryObject<Item> SABREWING = registerBow("sabrewing",
            () -> new Sabrewing(new Item.Properties().m_41503_(ConfigWriter.getDurabilityOfBowTier(WeaponRarity.LEGENDARY))),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 59, 3));

    public static final RegistryObject<Item> SHORTBOW = registerBow("shortbow",
            () -> new Shortbow(new Item.Properties().m_41503_(ConfigWriter.getDurabilityOfBowTier(WeaponRarity.COMMON))),
            new DungeonsWeapon(WeaponRarity.COMMON, 9, 1));

    public static final RegistryObject<Item> LOVE_SPELL_BOW = registerBow("love_spell_bow",
            () -> new LoveSpellBow(new Item.Properties().m_41503_(ConfigWriter.getDurabilityOfBowTier(WeaponRarity.LEGENDARY))),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 52, 3));

    /**
     * Last bow. The crossbows that follow are appended after it in DUNGEONS_WEAPONS, so bows and
     * crossbows stay contiguous at the end of that list.
     */
    public static final RegistryObject<Item> PURPLE_STORM = registerBow("purple_storm",
            () -> new PurpleStorm(new Item.Properties().m_41503_(ConfigWriter.getDurabilityOfBowTier(WeaponRarity.LEGENDARY))),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 49, 3));



    /*
     *
     *  CROSSBOWS
     *
     */

    public static final RegistryObject<Item> AZURE_SEEKER = registerCrossbow("azure_seeker",
            () -> new AzureSeeker(new Item.Properties().m_41503_(ConfigWriter.getDurabilityOfBowTier(WeaponRarity.LEGENDARY))),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 47, 3));

    /**
     * Crossbows also use the bow-tier durability lookup. The supplier must produce a BaseCrossbow
     * subtype, which registerCrossbow's parameter type enforces at compile time.
     */
    public static final RegistryObject<Item> THE_SLICER = registerCrossbow("the_slicer",
            () -> new TheSlicer(new Item.Properties().m_41503_(ConfigWriter.getDurabilityOfBowTier(WeaponRarity.LEGENDARY))),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 44, 3));

    /**
     * The only RARE crossbow. RARE is passed both to the durability lookup and to the descriptor.
     */
    public static final RegistryObject<Item> EXPLODING_CROSSBOW = registerCrossbow("exploding_crossbow",
            () -> new ExplodingCrossbow(new Item.Properties().m_41503_(ConfigWriter.getDurabilityOfBowTier(WeaponRarity.RARE))),
            new DungeonsWeapon(WeaponRarity.RARE, 36, 2));

    public static final RegistryObject<Item> FIREBOLT_THROWER = registerCrossbow("firebolt_thrower",
            () -> new FireboltThrower(new Item.Properties().m_41503_(ConfigWriter.getDurabilityOfBowTier(WeaponRarity.LEGENDARY))),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 54, 3));

    public static final RegistryObject<Item> IMPLODING_CROSSBOW = registerCrossbow("imploding_crossbow",
            () -> new ImplodingCrossbow(new Item.Properties().m_41503_(ConfigWriter.getDurabilityOfBowTier(WeaponRarity.LEGENDARY))),
            new DungeonsWeapon(WeaponRarity.LEGENDARY, 46, 3));




     /* SPAWN EGGS */

    public static final RegistryObject<Item> NECROMANCER_SPAWN_EGG = ITEMS.register("necromancer_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.NECROMANCER, 4006716, 358545,
                    new Item.Properties()));

    /**
     * Spawn eggs call ITEMS.register directly, bypassing the helpers, so they appear in none of
     * the three lists. ForgeSpawnEggItem takes the entity type as a supplier plus two int colours
     * (background, then highlight). Because of that supplier, the ModEntities entry is resolved
     * only when the egg reads it, not while these fields initialise.
     */
    public static final RegistryObject<Item> VANGUARD_SPAWN_EGG = ITEMS.register("vanguard_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.VANGUARD, 12108742, 12161056,
                    new Item.Properties()));

    public static final RegistryObject<Item> WILDFIRE_SPAWN_EGG = ITEMS.register("wildfire_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.WILDFIRE, 15771921, 14934801,
                    new Item.Properties()));

    public static final RegistryObject<Item> ENCHANTER_SPAWN_EGG = ITEMS.register("enchanter_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.ENCHANTER, 8850283, 16766976,
                    new Item.Properties()));

    public static final RegistryObject<Item> LOOT_PIG_SPAWN_EGG = ITEMS.register("loot_pig_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.LOOT_PIG, 15638940, 15042304,
                    new Item.Properties()));

    public static final RegistryObject<Item> GEOMANCER_SPAWN_EGG = ITEMS.register("geomancer_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.GEOMANCER, 9737364, 13801682,
                    new Item.Properties()));

    /**
     * Same pattern as the other eggs; the colours are plain int literals passed through unchanged.
     */
    public static final RegistryObject<Item> NAMELESS_ONE_SPAWN_EGG = ITEMS.register("nameless_one_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.NAMELESS_ONE, 2761786, 175111,
                    new Item.Properties()));

    public static final RegistryObject<Item> MOUNTAINEER_SPAWN_EGG = ITEMS.register("mountaineer_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.MOUNTAINEER, 7293485, 1393517,
                    new Item.Properties()));

    public static final RegistryObject<Item> MOUNTAINEER_1_SPAWN_EGG = ITEMS.register("mountaineer_1_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.MOUNTAINEER_1, 5131854, 12291605,
                    new Item.Properties()));

    public static final RegistryObject<Item> MOUNTAINEER_2_SPAWN_EGG = ITEMS.register("mountaineer_2_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.MOUNTAINEER_2, 9973037, 8605995,
                    new Item.Properties()));

    /**
     * Last registration in the class. Every egg uses a default Item.Properties, with no durability
     * or other settings applied.
     */
    public static final RegistryObject<Item> WRAITH_SPAWN_EGG = ITEMS.register("wraith_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.WRAITH, 1908844, 1227007,
                    new Item.Properties()));



    /* HELPER METHODS */

    public static RegistryObject<Item> registerWeapon(String name, Supplier<? extends Item> sup, DungeonsWeapon dungeonsWeapon) {
        // ITEMS.register only queues the name and supplier. It returns a RegistryObject whose
        // value is filled in once the registry event has run; calling get() on it before then
        // fails.
        RegistryObject<Item> item = ITEMS.register(name, sup);
        // setItem links the descriptor to that RegistryObject. Its return value, which the shown
        // code does not prove is the same object as the argument, is what DUNGEONS_WEAPONS stores.
        DUNGEONS_WEAPONS.add(dungeonsWeapon.setItem(item));
        // Returned so the caller's static field holds the same RegistryObject the descriptor was
        // linked to.
        return item;
    }

    public static RegistryObject<Item> registerBow(String name, Supplier<? extends Item> sup, DungeonsWeapon dungeonsWeapon) {
        // The bow is added to BOWS first and then, through registerWeapon, to DUNGEONS_WEAPONS.
        // LONGBOW, for example, ends up in both lists.
        BOWS.add(dungeonsWeapon);
        return registerWeapon(name, sup, dungeonsWeapon);
    }

    /**
     * Narrows the supplier to BaseCrossbow. It can still be passed to registerWeapon because a
     * Supplier<? extends BaseCrossbow> fits Supplier<? extends Item>.
     */
    public static RegistryObject<Item> registerCrossbow(String name, Supplier<? extends BaseCrossbow> sup, DungeonsWeapon dungeonsWeapon) {
        // As with bows, a crossbow lands in both CROSSBOWS and DUNGEONS_WEAPONS.
        CROSSBOWS.add(dungeonsWeapon);
        return registerWeapon(name, sup, dungeonsWeapon);
    }

    /**
     * Referencing this method triggers class initialisation, so every static field above has
     * queued its entry before the register is attached. It has to run before the item registry
     * event fires, because entries queued after that event are not registered.
     */
    public static void register(IEventBus eventBus) {
        // Attaches the register as a listener so Forge invokes the queued suppliers during the
        // item registry event. DeferredRegister refuses to be attached to a second event bus.
        ITEMS.register(eventBus);
    }

}
