/*
 * Declares the deferred menu-type register for "biels_backpacks" with one entry, "backpack_gui".
 * IForgeMenuType.create lets each BackpackGUIMenu be built from an extra-data buffer, which the
 * code that opens the screen fills in.
 */
package net.bb.bielsbackpack.init;

import net.bb.bielsbackpack.world.inventory.BackpackGUIMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BielsBackpacksModMenus {
    public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "biels_backpacks");

    public static final RegistryObject<MenuType<BackpackGUIMenu>> BACKPACK_GUI =
            REGISTRY.register("backpack_gui", () -> IForgeMenuType.create(BackpackGUIMenu::new));
}
