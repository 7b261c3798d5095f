package changelog;

/**
 * The kind of change an EventBridgeChangeLog records. No code names a constant, so it declares none.
 */
public enum ChangeType {
}
