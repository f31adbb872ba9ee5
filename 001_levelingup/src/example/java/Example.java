// The example: the stand-in host loads the mod as the game would and prints what it registered;
// then a player holding an iron sword ticks and the sword's data and tooltip are printed.
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class Example {
    public static void main(String[] args) throws Exception {
        MinecraftServer server = MinecraftServer.start();
        for (Registry<?> registry : BuiltInRegistries.ALL)
            for (ResourceLocation id : registry.keySet())
                if (id.getNamespace().equals("leveling_up"))
                    System.out.println("registered " + registry.key().location().getPath() + " " + id);

        ServerPlayer player = server.placeNewPlayer(new ServerPlayer(server.overworld()));
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        player.getInventory().setItem(player.getInventory().selected, sword);
        for (int tick = 0; tick < 15; tick++) player.tick();
        System.out.println("sword data after 15 ticks: " + sword.get(DataComponents.CUSTOM_DATA));
        sword.getTooltipLines(player).forEach(line -> System.out.println("  " + line.getString()));
    }
}
