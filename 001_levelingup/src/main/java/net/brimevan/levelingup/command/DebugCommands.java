/*
 * Registers an operator-only /levelingup command tree whose subcommands edit the leveling data of
 * the main-hand item or hand out a kit. Each item-editing handler rejects stacks that getToolType
 * does not recognize and runs initializeItem so the default fields exist. It then changes a copy
 * of the stack's custom data and writes it back with save. Handlers return 1 on success and 0
 * after sending a failure message, and Brigadier takes that as the command result.
 */
package net.brimevan.levelingup.command;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Arrays;

import net.brimevan.levelingup.event.GameplayInitializationEvent;
import net.brimevan.levelingup.item.ModItems;
import net.brimevan.levelingup.procedure.ToolProgression;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

// add command support to assist development

@EventBusSubscriber(modid = "leveling_up")
public class DebugCommands {

    // registration of the commands
    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        // Permission level 2 is set on the root, so every subcommand inherits it.
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal("levelingup")
                .requires(s -> s.hasPermission(2));

        // Accepts 1 to 1000000 and leaves the level-up logic to ToolProgression.addXP.
        root.then(Commands.literal("addXp")
                .then(Commands.argument("amount", IntegerArgumentType.integer(1, 1000000))
                        .executes(c -> commandAddXp(c.getSource(),
                                IntegerArgumentType.getInteger(c, "amount")))));

        for (String sub : new String[] { "level", "stars", "quality" }) {
            // Bounds are level 1..50, stars 0..5 and quality -1000..1000. For example, "quality"
            // fails the stars test for min and takes -1000, then fails the stars and level tests
            // for max and takes 1000.
            int min = sub.equals("stars") ? 0 : sub.equals("quality") ? -1000 : 1;
            int max = sub.equals("stars") ? 5 : sub.equals("level") ? 50 : 1000;
            // sub is captured per loop pass, so each literal calls setValue with its own key.
            root.then(Commands.literal(sub)
                    .then(Commands.argument("value", IntegerArgumentType.integer(min, max))
                            .executes(c -> setValue(c.getSource(), sub,
                                    IntegerArgumentType.getInteger(c, "value")))));
        }

        root.then(Commands.literal("class")
                .then(Commands.argument("name", StringArgumentType.word())
                        .suggests((context, builder) -> {
                            for (String name : ToolProgression.WEAPONS)
                                builder.suggest(name);
                            for (String name : ToolProgression.ARMORS)
                                builder.suggest(name);
                            return builder.buildFuture();
                        })
                        .executes(c -> setClass(c.getSource(), StringArgumentType.getString(c, "name")))));

        root.then(Commands.literal("kit")
                .executes(c -> giveKit(c.getSource())));

        event.getDispatcher().register(root);
    }

    // Commands Functions:
    private static int commandAddXp(CommandSourceStack source, int amount) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        ItemStack stack = player.getMainHandItem();
        if (stack.isEmpty() || GameplayInitializationEvent.getToolType(stack) < 0) {
            source.sendFailure(Component.literal("Hold supported equipment"));
            return 0;
        }
        GameplayInitializationEvent.initializeItem(stack, player.getRandom());
        ToolProgression.addXP(stack, amount, player.getRandom(), player);
        source.sendSuccess(() -> Component.literal("Added " + amount + " XP"), false);
        return 1;
    }

    private static int setValue(CommandSourceStack source, String key, int amount) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        ItemStack stack = player.getMainHandItem();
        if (stack.isEmpty() || GameplayInitializationEvent.getToolType(stack) < 0) {
            source.sendFailure(Component.literal("Hold supported equipment"));
            return 0;
        }
        GameplayInitializationEvent.initializeItem(stack, player.getRandom());
        CompoundTag data = GameplayInitializationEvent.getDataTags(stack);
        if (key.equals("stars"))
            data.putInt("tool_stars", amount);
        else
            data.putInt("tool_" + key, amount);
        // After any change the level is pulled back into 1..getLevelCap(stars), so lowering stars
        // can also lower the level. XP is reset to 0 and tool_max_xp is recomputed for the new
        // level and stars.
        int stars = valueForStars(data);
        int level = Math.max(1, Math.min(data.getInt("tool_level"), ToolProgression.getLevelCap(stars)));
        data.putInt("tool_level", level);
        data.putInt("tool_max_xp", ToolProgression.getRequiredXP(level, stars));
        data.putFloat("tool_xp", 0f);
        // Reaching level 10 on an item with no class rolls one, matching the tooltip's hint that
        // classes unlock at level 10.
        if (level >= 10 && (data.getString("tool_class").isEmpty() || data.getString("tool_class").equals("none")))
            ToolProgression.assignClass(stack, data, player.getRandom());
        // data is a copy from getDataTags, so none of the edits above reach the stack until this
        // save.
        GameplayInitializationEvent.save(stack, data);
        source.sendSuccess(() -> Component.literal("Updated " + key + " to " + amount), false);
        return 1;
    }

    private static int setClass(CommandSourceStack source, String className) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        ItemStack stack = player.getMainHandItem();
        if (stack.isEmpty() || GameplayInitializationEvent.getToolType(stack) < 0) {
            source.sendFailure(Component.literal("Hold supported equipment"));
            return 0;
        }
        int type = GameplayInitializationEvent.getToolType(stack);
        // Types 0 and 1 (sword, axe) take weapon classes and types 3 to 6 (armor) take armor
        // classes. Type 2 (pickaxe, shovel) passes neither test and is always rejected.
        boolean validWeapon = type <= 1 && Arrays.asList(ToolProgression.WEAPONS).contains(className);
        boolean validArmor = type >= 3 && Arrays.asList(ToolProgression.ARMORS).contains(className);
        if (!validWeapon && !validArmor) {
            source.sendFailure(Component.literal("Invalid class for this equipment"));
            return 0;
        }
        GameplayInitializationEvent.initializeItem(stack, player.getRandom());
        CompoundTag data = GameplayInitializationEvent.getDataTags(stack);
        // Survivor's durability change is written to the stack itself and nothing here undoes it,
        // so switching away from survivor is refused.
        if (data.getString("tool_class").equals("survivor") && !className.equals("survivor")) {
            source.sendFailure(Component.literal("Survivor durability is permanent; use another item to test other classes"));
            return 0;
        }
        // survivor_applied stops a repeated survivor command from scaling durability again. Max
        // durability grows by 25% and damage is scaled by the same ratio, so the worn fraction
        // stays the same: max 100 with damage 40 becomes max 125 with damage round(40 / 100 * 125)
        // = 50.
        if (className.equals("survivor") && !data.getBoolean("survivor_applied") && stack.isDamageableItem()) {
            int oldMax = stack.getMaxDamage();
            int oldDamage = stack.getDamageValue();
            int newMax = (int) Math.round(oldMax * 1.25);
            stack.set(DataComponents.MAX_DAMAGE, newMax);
            stack.setDamageValue((int) Math.round((double) oldDamage / oldMax * newMax));
            data.putBoolean("survivor_applied", true);
        }
        data.putString("tool_class", className);
        GameplayInitializationEvent.save(stack, data);
        source.sendSuccess(() -> Component.literal("Updated class to " + className), false);
        return 1;
    }

    private static int giveKit(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        // Gives one stack of every item registered in ModItems.ITEMS.
        for (var item : ModItems.ITEMS.getEntries())
            player.getInventory().placeItemBackInInventory(new ItemStack(item.get()));
        source.sendSuccess(() -> Component.literal("Kit delivered"), false);
        return 1;
    }

    // stored star count, clamped to 0..5
    private static int valueForStars(CompoundTag data) {
        return Math.clamp(data.getInt("tool_stars"), 0, 5);
    }
}
