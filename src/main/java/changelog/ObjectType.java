package changelog;

/**
 * The kind of object an EventBridgeChangeLog records a change to. No code names a constant, so it declares none.
 */
public enum ObjectType {
}
