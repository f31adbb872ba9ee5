// Stand-in for Minecraft's MultiPlayerGameMode: hands a menu button click to the player's open menu, as the server does.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        Player player = minecraft.player;
        if (player != null && player.containerMenu.containerId == containerId && player.containerMenu.stillValid(player))
            player.containerMenu.clickMenuButton(player, buttonId);
    }
}
