/*
 * Holds one display label and six boolean flags for an item. The constructor takes them all at
 * once, and with no setters each getter returns the value as constructed.
 */
package app.net;

public final class ItemOptions {

    private String label;
    private boolean selectable;
    private boolean hidden;
    private boolean sticky;
    private boolean expandable;
    private boolean primary;
    private boolean compact;

    /**
     * The six booleans share one type, so passing them out of order still compiles; keep the order
     * selectable, hidden, sticky, expandable, primary, compact.
     */
    public ItemOptions(String label, boolean selectable, boolean hidden, boolean sticky, boolean expandable, boolean primary, boolean compact) {
        this.label = label;
        this.selectable = selectable;
        this.hidden = hidden;
        this.sticky = sticky;
        this.expandable = expandable;
        this.primary = primary;
        this.compact = compact;
    }

    public String getLabel() { return  this.label; }
    public boolean getSelectable() { return this.selectable; }
    public boolean getHidden() { return this.hidden; }
    public boolean getSticky() { return this.sticky; }
    public boolean getExpandable() { return this.expandable; }
    public boolean getPrimary() { return this.primary; }
    public boolean getCompact() { return this.compact; }
}
