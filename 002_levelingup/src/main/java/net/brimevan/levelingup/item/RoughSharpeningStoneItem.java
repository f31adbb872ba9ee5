/*
 * An item with no behaviour of its own that stacks to 16.
 */
package net.brimevan.levelingup.item;

import net.minecraft.world.item.Item;

public class RoughSharpeningStoneItem extends Item {
	public RoughSharpeningStoneItem() {
		super(new Item.Properties().stacksTo(16));
	}
}
