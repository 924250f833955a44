// Stand-in for the game's Inventory: the player's stacks besides the hands.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>();

    public boolean add(ItemStack stack) {
        for (ItemStack held : items) {
            if (held.m_150930_(stack.m_41720_()) && held.getCount() < held.m_41720_().getMaxStackSize()) {
                // The whole count goes into this stack, even past the limit, while the game splits
                // it.
                held.grow(stack.getCount());
                return true;
            }
        }
        return items.add(stack);
    }

    public void m_36057_(ItemStack stack) {
        items.removeIf(held -> held == stack);
    }

    public int countItem(Item item) {
        return items.stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::getCount).sum();
    }
}
