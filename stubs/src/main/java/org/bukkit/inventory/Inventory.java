// Stand-in for Bukkit's Inventory: numbered slots of item stacks, null where a slot is empty.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {
    private static final int MAX_STACK = 64;

    final String title;
    private final ItemStack[] slots;
    private final InventoryType type;

    public Inventory(int size, String title, InventoryType type) {
        this.slots = new ItemStack[size];
        this.title = title;
        this.type = type;
    }

    public int getSize() {
        return slots.length;
    }

    public InventoryType getType() {
        return type;
    }

    /** The stack held in the slot itself, so changes to it show in the window. */
    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    /** Keeps a copy; null or air empties the slot. */
    public void setItem(int slot, ItemStack item) {
        slots[slot] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    public ItemStack[] getContents() {
        return slots.clone();
    }

    /**
     * Fills similar stacks up to 64 first, then empty slots. What does not fit is returned by the
     * argument's index, as the passed stack with its amount lowered to the rest.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> rest = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int left = items[i].getAmount();
            for (int pass = 0; pass < 2; pass++) {
                for (int s = 0; s < slots.length && left > 0; s++) {
                    if (pass == 0 ? slots[s] != null && slots[s].isSimilar(items[i]) : slots[s] == null) {
                        if (slots[s] == null) {
                            slots[s] = items[i].clone();
                            slots[s].setAmount(0);
                        }
                        int added = Math.min(left, MAX_STACK - slots[s].getAmount());
                        slots[s].setAmount(slots[s].getAmount() + added);
                        left -= added;
                    }
                }
            }
            if (left > 0) {
                items[i].setAmount(left);
                rest.put(i, items[i]);
            }
        }
        return rest;
    }

    /** Takes similar items from any slots; what could not be taken is returned by index. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> rest = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int left = items[i].getAmount();
            for (int s = 0; s < slots.length && left > 0; s++) {
                if (slots[s] != null && slots[s].isSimilar(items[i])) {
                    int taken = Math.min(left, slots[s].getAmount());
                    slots[s].setAmount(slots[s].getAmount() - taken);
                    left -= taken;
                    if (slots[s].getAmount() == 0) slots[s] = null;
                }
            }
            if (left > 0) {
                ItemStack missing = items[i].clone();
                missing.setAmount(left);
                rest.put(i, missing);
            }
        }
        return rest;
    }
}
