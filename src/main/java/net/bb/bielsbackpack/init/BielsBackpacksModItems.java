/*
 * Declares a deferred item register for the "biels_backpacks" namespace with one entry,
 * "backpack". Its supplier builds a new BackpackItem only when the register is populated, not when
 * this class loads.
 */
package net.bb.bielsbackpack.init;

import net.bb.bielsbackpack.item.BackpackItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BielsBackpacksModItems {
    public static final DeferredRegister<Item> REGISTRY =
            DeferredRegister.create(ForgeRegistries.ITEMS,
                    "biels_backpacks");

    public static final RegistryObject<Item> BACKPACK = REGISTRY.register("backpack",
            () -> new BackpackItem());

}
