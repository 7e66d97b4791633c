/*
 * Mutable value object holding an item's position in its group, the group's items and edge values.
 * The seven-argument constructor takes a bitmask in which each set bit replaces the matching
 * argument with a default, and the no-argument constructor sets all six bits. equals, hashCode and
 * toString cover all six fields.
 */
package app.model.group;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ItemGroupParams {

    /**
     * current position in group
     */
    public int indexInGroup;

    /**
     * current item
     */
    @Nullable
    public AdapterItem currentAdapterItem;

    /**
     * current group items
     */
    @NotNull
    public List<AdapterItem> groupItems;

    public int edgeInGrid;

    public int edgeInGroup;

    @NotNull
    public EdgeGridParams edgeGridParams;

    /**
     * Mask bits follow the argument order: 1 sets indexInGroup to -1, 2 sets the item to null, 4
     * gives a new empty list, 8 and 16 zero the two edges, and 32 builds an EdgeGridParams with
     * its own full mask 63. For example, mask 5 replaces only indexInGroup and groupItems.
     */
    public ItemGroupParams(int indexInGroup, AdapterItem currentAdapterItem, List groupItems, int edgeInGrid, int edgeInGroup, EdgeGridParams edgeGridParams, int mask) {
        // The list and params defaults are substituted before anything else, so the nulls passed
        // by the no-argument constructor never reach the calls below.
        groupItems = (mask & 4) != 0 ? new ArrayList() : groupItems;
        edgeInGroup = (mask & 16) != 0 ? 0 : edgeInGroup;
        edgeGridParams = (mask & 32) != 0 ? new EdgeGridParams(0, 0, null, null, null, null, 63) : edgeGridParams;
        Intrinsics.checkParameterIsNotNull(groupItems, "groupItems");
        Intrinsics.checkParameterIsNotNull(edgeGridParams, "edgeGridParams");
        currentAdapterItem = (mask & 2) != 0 ? null : currentAdapterItem;
        edgeInGrid = (mask & 8) != 0 ? 0 : edgeInGrid;
        this.indexInGroup = (mask & 1) != 0 ? -1 : indexInGroup;
        this.currentAdapterItem = currentAdapterItem;
        this.groupItems = groupItems;
        this.edgeInGrid = edgeInGrid;
        this.edgeInGroup = edgeInGroup;
        this.edgeGridParams = edgeGridParams;
    }

    public ItemGroupParams() {
        // Mask 63 sets every bit, giving index -1 rather than 0, a null item, an empty list, zero
        // edges and a default EdgeGridParams.
        this(0, null, null, 0, 0, null, 63);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemGroupParams)) {
            return false;
        }
        ItemGroupParams params = (ItemGroupParams) other;
        // Two objects are equal only when all six fields match, the three references being
        // compared through Intrinsics.areEqual.
        if (this.indexInGroup != params.indexInGroup || !Intrinsics.areEqual(this.currentAdapterItem, params.currentAdapterItem) || !Intrinsics.areEqual(this.groupItems, params.groupItems) || this.edgeInGrid != params.edgeInGrid || this.edgeInGroup != params.edgeInGroup || !Intrinsics.areEqual(this.edgeGridParams, params.edgeGridParams)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded with multiplier 31 in declaration order, and null references add 0.
        // Because the fields are public and mutable, changing one changes the hash, so an instance
        // must not be mutated while it is used as a hash key.
        int i = this.indexInGroup * 31;
        AdapterItem adapterItem = this.currentAdapterItem;
        int hashCode = (i + (adapterItem != null ? adapterItem.hashCode() : 0)) * 31;
        List<AdapterItem> list = this.groupItems;
        int hashCode2 = (((hashCode + (list != null ? list.hashCode() : 0)) * 31 + this.edgeInGrid) * 31 + this.edgeInGroup) * 31;
        EdgeGridParams edgeGridParams2 = this.edgeGridParams;
        return hashCode2 + (edgeGridParams2 != null ? edgeGridParams2.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder b = new StringBuilder("ItemGroupParams(indexInGroup=");
        b.append(this.indexInGroup);
        b.append(", currentAdapterItem=");
        b.append(this.currentAdapterItem);
        b.append(", groupItems=");
        b.append(this.groupItems);
        b.append(", edgeInGrid=");
        b.append(this.edgeInGrid);
        b.append(", edgeInGroup=");
        b.append(this.edgeInGroup);
        b.append(", edgeGridParams=");
        b.append(this.edgeGridParams);
        b.append(")");
        return b.toString();
    }
}
