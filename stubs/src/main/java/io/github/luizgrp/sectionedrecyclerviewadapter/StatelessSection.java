// Stand-in for SectionedRecyclerViewAdapter's StatelessSection (io.github.luizgrp.sectionedrecyclerviewadapter).
package io.github.luizgrp.sectionedrecyclerviewadapter;

/**
 * A section with a header layout and an item layout.
 */
public abstract class StatelessSection extends Section {

    public StatelessSection(int headerResourceId, int itemResourceId) {
        super(headerResourceId, itemResourceId);
    }
}
