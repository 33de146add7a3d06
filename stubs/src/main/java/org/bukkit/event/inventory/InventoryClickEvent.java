// Stand-in for Bukkit's InventoryClickEvent: a click on a slot of an open window.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final InventoryView view;
    private final HumanEntity whoClicked;
    private final Inventory clickedInventory;
    private final int slot;
    private final ClickType click;
    private boolean cancelled;

    /** The view is the window the click was made in, whatever a listener opens afterwards. */
    public InventoryClickEvent(InventoryView view, HumanEntity whoClicked, Inventory clickedInventory, int slot, ClickType click) {
        this.view = view;
        this.whoClicked = whoClicked;
        this.clickedInventory = clickedInventory;
        this.slot = slot;
        this.click = click;
    }

    public InventoryView getView() {
        return view;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    /** The window's own (top) inventory. */
    public Inventory getInventory() {
        return view.getTopInventory();
    }

    /** The window's inventory or the player's own, whichever holds the slot. */
    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    /** Null for an empty slot. */
    public ItemStack getCurrentItem() {
        return clickedInventory.getItem(slot);
    }

    public ClickType getClick() {
        return click;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
