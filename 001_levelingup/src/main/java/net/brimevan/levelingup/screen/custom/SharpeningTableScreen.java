/*
 * Client screen for the sharpening table menu, drawn entirely from filled rectangles instead of a
 * texture. It is bound to the menu type on the client mod bus and lays out two labelled slots,
 * equipment and stone, above the player inventory. Between them it shows the equipment's current
 * quality and the stone's limit, success chance and delta range. The sharpen button's enabled
 * state is read from the menu's canSharpen at init and again every tick, so it follows slot
 * changes.
 */
package net.brimevan.levelingup.screen.custom;

import net.brimevan.levelingup.procedure.SharpeningLogic;
import net.brimevan.levelingup.screen.ModMenuTypes;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = "leveling_up", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class SharpeningTableScreen extends AbstractContainerScreen<SharpeningTableMenu> {
    private static final int BLACK = 0xFF000000;
    private static final int DARK_GRAY = 0xFF373737;
    private static final int MID_GRAY = 0xFF8B8B8B;
    private static final int BASE_GRAY = 0xFFC6C6C6;
    private static final int WHITE = 0xFFFFFFFF;

    private Button sharpenButton;

    public SharpeningTableScreen(SharpeningTableMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The panel is 176 by 210 pixels, and the inventory label at y 114 sits between the
        // separator at y 111 and the first inventory row at y 125.
        this.imageWidth = 176;
        this.imageHeight = 210;
        this.titleLabelX = 8;
        this.titleLabelY = 7;
        this.inventoryLabelX = 8;
        this.inventoryLabelY = 114;
    }

    @SubscribeEvent
    public static void registerScreen(RegisterMenuScreensEvent event) {
        // Maps the registered menu type to this constructor, so opening that menu on the client
        // shows this screen.
        event.register(ModMenuTypes.SHARPENING_TABLE.get(), SharpeningTableScreen::new);
    }

    @Override
    protected void init() {
        super.init();
        this.sharpenButton = addRenderableWidget(Button.builder(Component.translatable("gui.leveling_up.sharpening_table.sharpen"), button -> {
            // Button id 0 asks the server-side menu to sharpen.
            if (this.minecraft != null && this.minecraft.gameMode != null) {
                this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, 0);
            }
        }).bounds(this.leftPos + 48, this.topPos + 88, 80, 20).build());
        // Set once here so the state is right before the first containerTick.
        this.sharpenButton.active = this.menu.canSharpen();
    }

    @Override
    protected void containerTick() {
        super.containerTick();
        // Guards against a tick that arrives before init has created the button.
        if (this.sharpenButton != null) {
            this.sharpenButton.active = this.menu.canSharpen();
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(graphics, mouseX, mouseY, partialTick);
        super.render(graphics, mouseX, mouseY, partialTick);
        // Tooltips are drawn last so they stay above the slots and widgets.
        renderTooltip(graphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = leftPos;
        int y = topPos;
        drawVanillaPanel(graphics, x, y, imageWidth, imageHeight);
        // Each 18-pixel frame is centred 9 pixels in, so the frames at 43 and 115 line up with the
        // labels centred at 52 and 124.
        drawSlot(graphics, x + 43, y + 32);
        drawSlot(graphics, x + 115, y + 32);
        // A width of imageWidth - 14 leaves a 7-pixel margin on each side, which matches the slot
        // grid running from x 7 to 7 + 9 * 18 = 169.
        drawSeparator(graphics, x + 7, y + 111, imageWidth - 14);

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // The rows are on an 18-pixel pitch, so for example row 2 starts at y 161.
                drawSlot(graphics, x + 7 + column * 18, y + 125 + row * 18);
            }
        }
        for (int column = 0; column < 9; column++) {
            // The hotbar at y 183 leaves a 4-pixel gap below the last main row, which ends at 125
            // + 3 * 18 = 179.
            drawSlot(graphics, x + 7 + column * 18, y + 183);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.drawString(font, title, titleLabelX, titleLabelY, DARK_GRAY, false);
        Component equipmentText = Component.translatable("gui.leveling_up.sharpening_table.equipment");
        // Centres the text on x 52 by subtracting half its rendered width. Label coordinates are
        // relative to the panel.
        graphics.drawString(font, equipmentText, 52 - font.width(equipmentText) / 2, 21, DARK_GRAY, false);
        Component stoneText = Component.translatable("gui.leveling_up.sharpening_table.stone");
        graphics.drawString(font, stoneText, 124 - font.width(stoneText) / 2, 21, DARK_GRAY, false);
        int currentQuality = SharpeningLogic.getQuality(this.menu.getEquipment());
        // A quality below 1 shows as --, and the stone fields also show -- when getStoneData is
        // empty.
        String quality = currentQuality < 1 ? "--" : Integer.toString(currentQuality);
        String limit = this.menu.getStoneData().map(data -> Integer.toString(data.qualityLimit())).orElse("--");
        String success = this.menu.getStoneData().map(data -> Integer.toString(data.successChance())).orElse("--");
        String variance = this.menu.getStoneData()
                .map(data -> formatDelta(data.minimumDelta()) + " / " + formatDelta(data.maximumDelta()))
                .orElse("-- / --");
        // Both stat lines are centred on the panel's midpoint, x 88.
        graphics.drawCenteredString(font, Component.translatable("gui.leveling_up.sharpening_table.quality_limit",
                quality, limit), imageWidth / 2, 59, WHITE);
        graphics.drawCenteredString(font, Component.translatable("gui.leveling_up.sharpening_table.success_variance",
                success, variance), imageWidth / 2, 69, WHITE);
        graphics.drawString(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, DARK_GRAY, false);
    }

    private static String formatDelta(int value) {
        // Positive values get an explicit plus sign so that a range reads like +2 / -1. Zero and
        // negatives keep plain Integer.toString, for example 0 and -3.
        return value > 0 ? "+" + value : Integer.toString(value);
    }

    private static void drawVanillaPanel(GuiGraphics graphics, int x, int y, int width, int height) {
        // Later fills overwrite earlier ones: a black outline, then a gray body, then a white
        // highlight on the top and left and a mid-gray shade on the bottom and right, giving a
        // raised look.
        graphics.fill(x, y, x + width, y + height, BLACK);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, BASE_GRAY);
        graphics.fill(x + 1, y + 1, x + width - 2, y + 2, WHITE);
        graphics.fill(x + 1, y + 1, x + 2, y + height - 2, WHITE);
        graphics.fill(x + 1, y + height - 2, x + width - 1, y + height - 1, MID_GRAY);
        graphics.fill(x + width - 2, y + 1, x + width - 1, y + height - 1, MID_GRAY);
    }

    private static void drawSlot(GuiGraphics graphics, int x, int y) {
        // A dark square gets a mid-gray inset, then white along the bottom and right edges. The
        // fill order decides the final edge colours and makes the slot look sunken.
        graphics.fill(x, y, x + 18, y + 18, DARK_GRAY);
        graphics.fill(x + 1, y + 1, x + 18, y + 18, MID_GRAY);
        graphics.fill(x + 17, y, x + 18, y + 18, MID_GRAY);
        graphics.fill(x, y + 17, x + 18, y + 18, MID_GRAY);
        graphics.fill(x + 1, y + 17, x + 18, y + 18, WHITE);
        graphics.fill(x + 17, y + 1, x + 18, y + 18, WHITE);
    }

    private static void drawSeparator(GuiGraphics graphics, int x, int y, int width) {
        // A mid-gray line over a white line forms a two-pixel engraved divider.
        graphics.fill(x, y, x + width, y + 1, MID_GRAY);
        graphics.fill(x, y + 1, x + width, y + 2, WHITE);
    }
}
